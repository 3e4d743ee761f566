/*
 * Click handler for the rows of a device attribute dialog. It looks up the DeviceAttr at the
 * tapped position, reports it with that position to the optional listener, and then always
 * dismisses the dialog.
 */
package util;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

import app.ui.DialogUtils;

/**
 * The attribute dialog's rows: the tapped attribute goes to the listener, then the dialog closes.
 */
public class DeviceAttrItemClickListener extends OnItemClickListener {
    public final Dialog dialog;
    public final DialogUtils.OnSelectListener listener;
    public final List<DeviceAttr> items;

    public DeviceAttrItemClickListener(DialogUtils.OnSelectListener listener, List<DeviceAttr> items, Dialog dialog) {
        this.dialog = dialog;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (listener != null) {
            // The adapter position indexes items directly, so items must be the same list, in the
            // same order, that the adapter shows.
            listener.onItemSelected(items.get(i), i);
        }
        // This runs even when no listener is set, so any tap closes the dialog.
        dialog.dismiss();
    }
}

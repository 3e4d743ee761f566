/*
 * Handles a tap on a row in a dialog's list. The tapped position indexes the supplied items, that
 * item goes to the optional listener as a Device, and then the dialog is dismissed.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.entity.vo.Device;

import java.util.List;

public class DeviceItemClickListener extends OnItemClickListener {
    public final Dialog dialog;
    public final DialogUtils.OnSelectListener listener;
    public final List items;

    public DeviceItemClickListener(DialogUtils.OnSelectListener listener, List items, Dialog dialog) {
        super();
        this.dialog = dialog;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (listener != null) {
            // The list is raw, so every clickable position must hold a Device or this cast fails.
            listener.onItemSelected((Device) items.get(i), i);
        }
        dialog.dismiss();
    }
}

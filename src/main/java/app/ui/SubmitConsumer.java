/*
 * Handles a submit event for two kinds of dialog, with the constructor that ran deciding which.
 * With an EditText (index 0), the typed text goes to the listener, and the dialog is dismissed
 * only when the listener returns true. With a list of days (index 1), an empty list shows a toast
 * and keeps the dialog open; otherwise the days are joined with commas, sent, and the dialog is
 * dismissed.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import app.session.SessionManager;
import app.ui.DialogUtils.OnSelectListener;

import java.util.Iterator;
import java.util.List;

public final class SubmitConsumer implements Consumer {
    public final int index;
    public final Object input;
    public final OnSelectListener callback;
    public final Dialog dialog;

    public SubmitConsumer(EditText input, OnSelectListener callback, Dialog dialog) {
        this.index = 0;

        this.input = input;
        this.callback = callback;
        this.dialog = dialog;
    }

    public SubmitConsumer(List input, OnSelectListener callback, Dialog dialog) {
        this.index = 1;

        this.input = input;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object object) {
        switch (this.index) {
            case 0: {
                EditText input = (EditText) this.input;
                OnSelectListener callback = this.callback;
                Dialog dialog = this.dialog;
                Unit it = (Unit) object;
                String content = input.getText().toString();
                // With no callback set, this path never dismisses the dialog.
                if (callback != null && callback.onItemSelected(content, 0)) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                List selectedDays = (List) this.input;
                OnSelectListener callback = this.callback;
                Dialog dialog = this.dialog;
                Unit it = (Unit) object;
                if (SessionManager.isListEmpty(selectedDays)) {
                    SessionManager.showToast("请选择重复周期");
                    return;
                }
                StringBuilder daysBuilder = new StringBuilder();
                Iterator it22 = (selectedDays).iterator();
                while (it22.hasNext()) {
                    String day = (String) it22.next();
                    // A comma goes before each entry after the first, so ["Mon", "Tue"] gives
                    // "Mon,Tue". Because the test is on the builder's contents rather than the
                    // position, an empty first entry puts off the first comma.
                    if (!TextUtils.isEmpty(daysBuilder)) {
                        daysBuilder.append(",");
                    }
                    daysBuilder.append(day);
                }
                if (callback != null) {
                    callback.onItemSelected(daysBuilder.toString(), 0);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}

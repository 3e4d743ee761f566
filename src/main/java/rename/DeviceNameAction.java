/*
 * Each instance is bound to one action. The text action stores the trimmed name in
 * DeviceNamePresenter, and save later validates that stored value, not the field's current text.
 */
package rename;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oblatix.app.R;
import com.oblatix.app.moudle.devicename.DeviceNameActivity;

import app.session.SessionManager;
import app.ui.StringUtils;
import io.reactivex.functions.Consumer;

/**
 * The rename screen: 0 back, 1 save (returns the name as result 1), 2 clear, 3 the name as typed.
 */
public final class DeviceNameAction implements Consumer<Object> {
    public final DeviceNameActivity activity;
    public final int action;

    public DeviceNameAction(DeviceNameActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void accept(Object value) {
        // The cast assumes the activity's presenter is a DeviceNamePresenter.
        DeviceNamePresenter presenter = (DeviceNamePresenter) activity.presenter;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The name is null before the first keystroke and "" after "  " is trimmed; both
                // get the empty-name toast, not the format toast.
                if (TextUtils.isEmpty(presenter.name)) {
                    SessionManager.showToast(R.string.name_cannt_empty);
                } else if (!StringUtils.isValidNickname(presenter.name)) {
                    SessionManager.showToast(R.string.user_name_format_notice);
                } else {
                    // The caller receives the name under "key_device_name" with result code 1;
                    // when validation fails, the screen stays open.
                    activity.setResult(1, new Intent().putExtra("key_device_name", presenter.name));
                    activity.finish();
                }
                return;
            case 2:
                // Only the field is emptied; presenter.name changes when the text action next
                // receives the new text.
                activity.etName.setText("");
                return;
            default:
                // default also covers any action other than 0 to 2. For example, " ab " is stored
                // as "ab" and shows the clear icon, while blank input hides it.
                presenter.name = value.toString().trim();
                activity.ivClear.setVisibility(TextUtils.isEmpty(presenter.name) ? View.GONE : View.VISIBLE);
        }
    }
}

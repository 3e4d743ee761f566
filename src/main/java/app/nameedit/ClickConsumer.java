/*
 * Handles the nickname screen's Rx events by the action code fixed at construction. Confirm reads
 * the field, trims it and requires it to be non-empty and a valid nickname. On failure it shows a
 * toast and stays on the screen; on success it returns the trimmed name under the extra nick_name
 * and finishes. Text events only toggle the clear icon.
 */
package app.nameedit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oblatix.app.R;
import com.oblatix.app.moudle.usernameedit.UserNameEditActivity;

import app.session.SessionManager;
import app.ui.StringUtils;
import io.reactivex.functions.Consumer;

/**
 * The nickname screen: 0 back, 1 confirm (returns the name as result 5), 2 clear, 3 the name as
 * typed.
 */
public final class ClickConsumer implements Consumer<Object> {
    public final UserNameEditActivity activity;
    public final int action;

    public ClickConsumer(UserNameEditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void accept(Object value) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                String name = activity.etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    SessionManager.showToast(R.string.name_cannt_empty);
                } else if (!StringUtils.isValidNickname(name)) {
                    SessionManager.showToast(R.string.user_name_format_notice);
                } else {
                    activity.setResult(5, new Intent().putExtra("nick_name", name));
                    activity.finish();
                }
                return;
            case 2:
                activity.etName.setText("");
                return;
            default:
                // Unlike confirm, this text is not trimmed, so a field of spaces still shows the
                // clear icon.
                activity.ivClear.setVisibility(TextUtils.isEmpty(value.toString()) ? View.GONE : View.VISIBLE);
        }
    }
}

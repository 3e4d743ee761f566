/*
 * Works like the device rename screen's actions, but an empty name gets a fixed toast, and a valid
 * one is returned under "strategy_name" with result code 6.
 */
package scenename;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oblatix.app.R;
import com.oblatix.app.moudle.scenename.SceneNameActivity;

import app.session.SessionManager;
import app.ui.StringUtils;
import io.reactivex.functions.Consumer;
import scenepresenter.SceneNamePresenter;

/**
 * The scene name screen: 0 back, 1 save (returns the name as result 6), 2 clear, 3 the name as
 * typed.
 */
public final class SceneNameClickListener implements Consumer<Object> {
    public final SceneNameActivity activity;
    public final int action;

    public SceneNameClickListener(SceneNameActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void accept(Object value) {
        // The name checked on save is the one the text action last stored on this presenter, not
        // the field's current text.
        SceneNamePresenter presenter = (SceneNamePresenter) activity.presenter;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // A null name from before any typing, or "" after "  " is trimmed, gets the
                // empty-name toast.
                if (TextUtils.isEmpty(presenter.name)) {
                    SessionManager.showToast("请输入场景名称");
                } else if (!StringUtils.isValidNickname(presenter.name)) {
                    SessionManager.showToast(R.string.user_name_format_notice);
                } else {
                    // When validation fails, the screen stays open so the user can correct the
                    // name.
                    activity.setResult(6, new Intent().putExtra("strategy_name", presenter.name));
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
                // as "ab" and shows the clear icon.
                presenter.name = value.toString().trim();
                activity.ivClear.setVisibility(TextUtils.isEmpty(presenter.name) ? View.GONE : View.VISIBLE);
        }
    }
}

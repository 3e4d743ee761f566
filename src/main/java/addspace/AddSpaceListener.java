/*
 * Routes the new-space screen's Rx events by the index fixed at construction. Clicks close the
 * screen, start the create request or empty the name field. Text events store the trimmed name in
 * the presenter and show the clear icon only while that name is non-empty.
 */
package addspace;

import android.text.TextUtils;
import android.view.View;

import com.oblatix.app.moudle.addspace.AddSpaceActivity;

import io.reactivex.functions.Consumer;

/**
 * The new space screen: 0 back, 1 create, 2 clear, 3 the name as typed.
 */
public final class AddSpaceListener implements Consumer<Object> {
    public final AddSpaceActivity activity;
    public final int index;

    public AddSpaceListener(AddSpaceActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        AddSpacePresenter presenter = (AddSpacePresenter) activity.presenter;
        switch (index) {
            case 0:
                activity.finish();
                return;
            case 1:
                presenter.addSpace();
                return;
            case 2:
                activity.etName.setText("");
                return;
            // Any index other than 0 to 2 lands here, and value's toString is taken as the text,
            // so a field of spaces trims to empty and hides the clear icon.
            default:
                presenter.name = value.toString().trim();
                activity.ivClear.setVisibility(TextUtils.isEmpty(presenter.name) ? View.GONE : View.VISIBLE);
        }
    }
}

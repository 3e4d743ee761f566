/*
 * Routes the edit space screen's clicks and text changes, with one instance per index. Saving and
 * deleting go to EditSpacePresenter, while back, clear and the typed name act on the activity or
 * the presenter's name field.
 */
package editspace;

import android.text.TextUtils;
import android.view.View;

import com.oblatix.app.moudle.editspace.EditSpaceActivity;

import io.reactivex.functions.Consumer;

/**
 * The edit space screen: 0 back, 1 save the name, 2 delete, 3 clear, 4 the name as typed.
 */
public final class EditSpaceClick implements Consumer<Object> {
    public final EditSpaceActivity activity;
    public final int index;

    public EditSpaceClick(EditSpaceActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        EditSpacePresenter presenter = (EditSpacePresenter) activity.presenter;
        switch (index) {
            case 0:
                activity.finish();
                return;
            case 1:
                presenter.rename();
                return;
            case 2:
                presenter.delete();
                return;
            case 3:
                activity.etName.setText("");
                return;
            // Covers index 4 and any other unlisted index.
            default:
                // Trimmed, so an input of only spaces counts as empty: the clear icon hides and
                // rename rejects it.
                presenter.name = value.toString().trim();
                activity.ivClear.setVisibility(TextUtils.isEmpty(presenter.name) ? View.GONE : View.VISIBLE);
        }
    }
}

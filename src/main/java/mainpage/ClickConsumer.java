/*
 * Opens the add space screen for a new home from the no-home page, starting it through the
 * fragment's context. The index is stored but never read: accept always does the same thing.
 */
package mainpage;

import android.content.Intent;

import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.main.NoSpaceFragment;

import io.reactivex.functions.Consumer;

/**
 * The no-home screen's create-home button: opens the new space screen for a home.
 */
public final class ClickConsumer implements Consumer<Object> {
    public final NoSpaceFragment fragment;
    public final int index;

    public ClickConsumer(NoSpaceFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void accept(Object click) {
        Intent intent = new Intent(fragment.context, AddSpaceActivity.class);
        // The space_type extra makes the add screen create a home rather than a room.
        intent.putExtra("space_type", Space.SPACE_TYPE_HOME);
        fragment.context.startActivity(intent);
    }
}

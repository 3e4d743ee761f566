/*
 * Rx click consumer with two modes chosen by the constructor. Given a SwipeLayout it opens that
 * row; given a RoomManagementActivity it starts AddSpaceActivity with space_type set to the room
 * type. Exactly one of the two fields is non-null.
 */
package common;

import android.content.Intent;

import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;
import com.oblatix.widget.SwipeLayout;

import io.reactivex.functions.Consumer;

/**
 * On a room row, the delete icon opens the row to show its delete button; on the rooms screen, the
 * add footer opens the new space screen for a room.
 */
public final class ClickConsumer implements Consumer<Object> {
    public final SwipeLayout swipeLayout;
    public final RoomManagementActivity activity;

    public ClickConsumer(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        this.activity = null;
    }

    public ClickConsumer(RoomManagementActivity activity) {
        this.swipeLayout = null;
        this.activity = activity;
    }

    @Override
    public void accept(Object click) {
        // The swipe row is tested first; otherwise the activity is non-null by construction.
        if (swipeLayout != null) {
            // open returns early when the row is disabled, has no menu or is already open, so
            // repeated clicks are harmless.
            swipeLayout.open();
            return;
        }
        Intent intent = new Intent(activity, AddSpaceActivity.class);
        intent.putExtra("space_type", Space.SPACE_TYPE_ROOM);
        activity.startActivity(intent);
    }
}

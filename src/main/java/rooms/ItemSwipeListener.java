/*
 * Mirrors the swipe state on the row's selected flag, true when opened and false when closed, so
 * selected-state drawables follow it.
 */
package rooms;

import android.view.View;

import com.oblatix.app.moudle.roommanage.RoomListAdapter;
import com.oblatix.widget.SwipeLayout;

/**
 * Marks a room row as opened while its delete button shows.
 */
public class ItemSwipeListener implements SwipeLayout.SwipeListener {
    public final RoomListAdapter adapter;
    public final View itemView;

    public ItemSwipeListener(RoomListAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        itemView.setSelected(true);
    }

    @Override
    public void onClose(SwipeLayout layout) {
        itemView.setSelected(false);
    }
}

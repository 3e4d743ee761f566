/*
 * Index 0 closes the screen. Any other index hands returnSpace whatever the presenter's
 * selectedSpace holds at tap time, null included.
 */
package roomchoose;

import com.oblatix.app.moudle.roomchoose.RoomChooseActivity;

import io.reactivex.functions.Consumer;

/**
 * The room chooser's bar: 0 back, 1 finish with the picked room.
 */
public final class RoomChooseClickConsumer implements Consumer<Object> {
    public final RoomChooseActivity activity;
    public final int index;

    public RoomChooseClickConsumer(RoomChooseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object click) {
        if (index == 0) {
            activity.finish();
        } else {
            activity.returnSpace(((RoomChoosePresenter) activity.presenter).selectedSpace);
        }
    }
}

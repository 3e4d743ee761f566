/*
 * Switches the main screen's page and bottom tab together for one index. The same index is used
 * for both, so the page order must match the tab order.
 */
package mainpage;

import com.oblatix.app.moudle.main.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * A tab of the bottom bar: shows its page and highlights it.
 */
public final class TabClickConsumer implements Consumer<Object> {
    public final MainActivity activity;
    public final int index;

    public TabClickConsumer(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object click) {
        // The page is changed first, then the tab is highlighted to match it.
        activity.vpContent.setCurrentItem(index);
        activity.selectTab(index);
    }
}

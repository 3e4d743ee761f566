/*
 * The main screen, which selects bottom tabs and receives bus events.
 */
package mainpage;

import com.oblatix.app.entity.pojo.event.BusEvent;

import mvp.BaseView;

public interface MainView extends BaseView {
    void selectTab(int position);

    void onReceive(BusEvent busEvent);
}

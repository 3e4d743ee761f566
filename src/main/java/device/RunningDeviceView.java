/*
 * The running devices screen, which receives the flat list of room headings and device rows.
 */
package device;

import me.drakeet.multitype.Items;
import mvp.BaseView;

public interface RunningDeviceView extends BaseView {
    void showDevices(Items items);
}

/*
 * Wraps one Device so the multitype adapter binds it with its own binder.
 */
package deviceitem;

import com.oblatix.app.entity.vo.Device;

/** A running device row. */
public class DeviceItem {
    public final Device device;

    public DeviceItem(Device device) {
        this.device = device;
    }
}

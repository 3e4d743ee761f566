/*
 * Maps a Device to its deviceId for use in streams, such as collecting the ids of chosen devices.
 */
package scene;

import com.oblatix.app.entity.vo.Device;

import java.util.function.Function;

public final class DeviceIdMapper implements Function<Device, Integer> {
    public static final DeviceIdMapper DEVICE_ID = new DeviceIdMapper(0);

    public static final DeviceIdMapper DEVICE_ID_ALT = new DeviceIdMapper(1);

    public final int type;

    public DeviceIdMapper(int type) {
        this.type = type;
    }

    @Override
    public final Integer apply(final Device t) {
        // Both branches return deviceId, so DEVICE_ID and DEVICE_ID_ALT give equal results.
        switch (type) {
            case 0:
                return t.deviceId;
            default:
                return t.deviceId;
        }
    }
}

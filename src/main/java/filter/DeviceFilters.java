/*
 * Shared predicates for server lists. SPACE_FILTER accepts a null element and rejects it, as well
 * as a space whose id is 0 or below or whose name is empty, for example id 0 or name "". The other
 * two filters read a field directly, so the lists they filter must not hold null elements.
 */
package filter;

import android.text.TextUtils;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;

import java.util.function.Predicate;

/**
 * Filters for the space and device lists the server returns.
 */
public final class DeviceFilters {
    /** A real home or room: it has an id and a name. */
    public static final Predicate<Space> SPACE_FILTER = space -> space != null && space.spaceId > 0 && !TextUtils.isEmpty(space.spaceName);

    /** The user's default home. */
    public static final Predicate<Space> defaultSpaceFilter = space -> space.isDefault;

    /** A device ticked in the device chooser. */
    public static final Predicate<Device> CHECKED_DEVICE_FILTER = device -> device.isChecked;

    private DeviceFilters() {
    }
}

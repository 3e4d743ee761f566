/*
 * An immutable pair of room name and device count that the presenter builds once for each room.
 */
package deviceitem;

/** A room heading above its running devices. */
public class DeviceGroup {
    public final String roomName;
    public final int count;

    public DeviceGroup(String roomName, int count) {
        this.roomName = roomName;
        this.count = count;
    }
}

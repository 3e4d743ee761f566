/*
 * Holds only the typed device name for DeviceNameAction; it stays null until the text action first
 * runs.
 */
package rename;

import mvp.BasePresenter;

public class DeviceNamePresenter extends BasePresenter<DeviceNameView> {
    /** The name as typed, trimmed. */
    public String name;

    public DeviceNamePresenter(DeviceNameView view) {
        super(view);
    }
}

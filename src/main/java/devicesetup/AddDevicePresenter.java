/*
 * Holds the provisioning screen's state as plain fields with no logic; the activity and
 * AddDeviceEventHandler read and write them. Confirm calls getBytes on password and trim on
 * deviceCount, so those two start empty rather than null, while a null ssid or bssid is handled
 * there.
 */
package devicesetup;

import mvp.BasePresenter;

import java.net.InetAddress;

/**
 * The state of the Wi-Fi provisioning screen.
 */
public class AddDevicePresenter extends BasePresenter<AddDeviceView> {
    public boolean permissionGranted;
    public boolean locationUnavailable;
    public boolean wifiConnected;
    public boolean is5G;
    public boolean confirmEnabled;
    public String message;
    public String ssid;
    public String bssid;
    public InetAddress address;
    public String password = "";
    public String deviceCount = "";

    public AddDevicePresenter(AddDeviceView view) {
        super(view);
    }
}

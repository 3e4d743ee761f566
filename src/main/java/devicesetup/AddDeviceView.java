/*
 * The provisioning screen as the handlers see it; startEsptouch takes every value already turned
 * into bytes.
 */
package devicesetup;

import mvp.BaseView;

public interface AddDeviceView extends BaseView {
    void refreshWifiState();

    void updateView();

    void startEsptouch(byte[] ssid, byte[] bssid, byte[] password, byte[] broadcast, byte[] deviceCount);

    void cancelEsptouch();
}

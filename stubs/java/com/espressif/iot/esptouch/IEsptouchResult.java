// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): one device's
// answer to a provisioning run.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    InetAddress getInetAddress();

    boolean isCancelled();
}

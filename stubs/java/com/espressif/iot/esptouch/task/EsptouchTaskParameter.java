// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): the run's
// settings. The target host and the answer port are settings (system properties) that default to
// this machine, so no run reaches a broadcast or a fixed address.
package com.espressif.iot.esptouch.task;

public class EsptouchTaskParameter {
    public int expectTaskResultCount = 1;
    public boolean broadcast = true;

    public String getTargetHostname() {
        return System.getProperty("esptouch.target.host", "127.0.0.1");
    }

    public int getListenPort() {
        return Integer.getInteger("esptouch.listen.port", 18266);
    }

    /** How long the listener waits for answers, in ms. */
    public int getWaitTimeout() {
        return 60000;
    }
}

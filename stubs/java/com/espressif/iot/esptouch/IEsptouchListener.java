// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): told of each
// device that answers.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}

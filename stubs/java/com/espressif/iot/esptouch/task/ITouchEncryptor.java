// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): optional
// encryption of the password before it is sent.
package com.espressif.iot.esptouch.task;

public interface ITouchEncryptor {
    byte[] encrypt(byte[] src);
}

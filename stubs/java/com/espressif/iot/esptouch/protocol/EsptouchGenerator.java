// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): builds the
// packets of a run. Guide codes announce a run; each data code carries one byte of the message
// [ssid length, password length, ssid, password, phone IPv4] with its index and the total:
// 'D', index (2 bytes), total (2 bytes), value.
package com.espressif.iot.esptouch.protocol;

import com.espressif.iot.esptouch.task.ITouchEncryptor;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public class EsptouchGenerator {
    public static final byte GUIDE = 'G';
    public static final byte DATA = 'D';

    private final byte[][] guideCodes;
    private final byte[][] dataCodes;

    public EsptouchGenerator(byte[] apSsid, byte[] apBssid, byte[] apPassword, InetAddress inetAddress, ITouchEncryptor encryptor) {
        byte[] password = encryptor != null ? encryptor.encrypt(apPassword) : apPassword;
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(apSsid.length);
        message.write(password.length);
        message.write(apSsid, 0, apSsid.length);
        message.write(password, 0, password.length);
        byte[] ip = inetAddress != null ? inetAddress.getAddress() : new byte[4];
        message.write(ip, 0, ip.length);
        byte[] bytes = message.toByteArray();
        dataCodes = new byte[bytes.length][];
        for (int i = 0; i < bytes.length; i++) {
            // Each code carries its byte and its index in the packet payload, while the library's
            // EsptouchGenerator encodes its values in the lengths of the packets it builds.
            dataCodes[i] = new byte[]{DATA, (byte) (i >> 8), (byte) i, (byte) (bytes.length >> 8), (byte) bytes.length, bytes[i]};
        }
        guideCodes = new byte[4][];
        for (int i = 0; i < 4; i++) {
            guideCodes[i] = new byte[]{GUIDE, (byte) i};
        }
    }

    public byte[][] getGCBytes2() {
        return guideCodes;
    }

    public byte[][] getDCBytes2() {
        return dataCodes;
    }
}

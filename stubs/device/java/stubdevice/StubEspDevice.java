// Stand-in for a Wi-Fi device in provisioning mode (not part of the app): it listens for the
// EspTouch packets on UDP, puts the message back together from the data codes (index, total,
// byte), and when the network name and password are those of the Wi-Fi it can join, answers the
// phone as a real device does: 6 bytes BSSID, 4 bytes IPv4, 1 byte message length.
package stubdevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class StubEspDevice implements Runnable {
    public static final int TARGET_PORT = 7001;

    final DatagramSocket socket;
    final byte[] bssid;
    final String ssid;
    final String password;
    final int answerPort;
    volatile boolean running = true;
    /** The network name and password the device took from the last complete message, if any. */
    public volatile String receivedSsid;
    public volatile String receivedPassword;

    /** A device with this BSSID (6 bytes) that can join the Wi-Fi ssid / password. */
    public StubEspDevice(byte[] bssid, String ssid, String password) throws SocketException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), TARGET_PORT));
        socket.setSoTimeout(200);
        this.bssid = bssid;
        this.ssid = ssid;
        this.password = password;
        this.answerPort = Integer.getInteger("esptouch.listen.port", 18266);
        new Thread(this, "stub-esp-device").start();
    }

    public void stop() {
        running = false;
        socket.close();
    }

    @Override
    public void run() {
        byte[] message = null;
        boolean[] got = null;
        byte[] buffer = new byte[16];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                return;
            }
            if (packet.getLength() != 6 || buffer[0] != 'D') {
                continue;
            }
            int index = (buffer[1] & 0xff) << 8 | (buffer[2] & 0xff);
            int total = (buffer[3] & 0xff) << 8 | (buffer[4] & 0xff);
            if (message == null || message.length != total) {
                message = new byte[total];
                got = new boolean[total];
            }
            if (index < total) {
                message[index] = buffer[5];
                got[index] = true;
            }
            boolean complete = true;
            for (boolean g : got) {
                complete &= g;
            }
            if (complete && answer(message, packet.getAddress())) {
                return;
            }
        }
    }

    /** Decodes [ssid length, password length, ssid, password, phone IPv4]; answers if it can join. */
    boolean answer(byte[] message, InetAddress phone) {
        int ssidLength = message[0] & 0xff;
        int passwordLength = message[1] & 0xff;
        if (message.length < 2 + ssidLength + passwordLength) {
            return false;
        }
        receivedSsid = new String(message, 2, ssidLength, StandardCharsets.UTF_8);
        receivedPassword = new String(message, 2 + ssidLength, passwordLength, StandardCharsets.UTF_8);
        if (!ssid.equals(receivedSsid) || !password.equals(receivedPassword)) {
            return false;
        }
        byte[] reply = Arrays.copyOf(bssid, 11);
        // The reply always gives the loopback address as the device's IPv4, while a real device
        // reports the address it got on the network it joined.
        System.arraycopy(InetAddress.getLoopbackAddress().getAddress(), 0, reply, 6, 4);
        reply[10] = (byte) message.length;
        try (DatagramSocket out = new DatagramSocket()) {
            for (int i = 0; i < 3; i++) {
                out.send(new DatagramPacket(reply, reply.length, phone, answerPort));
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}

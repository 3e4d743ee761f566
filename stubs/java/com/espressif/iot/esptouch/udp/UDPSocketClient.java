// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): sends packets.
package com.espressif.iot.esptouch.udp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPSocketClient {
    private DatagramSocket socket;
    private volatile boolean stopped;

    /** Sends count packets from offset, waiting interval ms after each. */
    public void sendData(byte[][] data, int offset, int count, String targetHost, int port, long interval) {
        if (stopped || data.length == 0) {
            return;
        }
        try {
            if (socket == null) {
                socket = new DatagramSocket();
            }
            InetAddress target = InetAddress.getByName(targetHost);
            for (int i = 0; i < count && !stopped; i++) {
                byte[] packet = data[(offset + i) % data.length];
                socket.send(new DatagramPacket(packet, packet.length, target, port));
                Thread.sleep(interval);
            }
        } catch (IOException e) {
            Log.w("UDPSocketClient", "send failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void interrupt() {
        stopped = true;
        if (socket != null) {
            socket.close();
        }
    }
}

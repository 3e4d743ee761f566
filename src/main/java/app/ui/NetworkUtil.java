/*
 * Answers connectivity questions from the application context: whether the active network is
 * connected, whether it is Wi-Fi, and which local IP address the device has. Both connectivity
 * checks share one lookup, which returns null when the ConnectivityManager or the active network
 * is missing, and they treat that as offline.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblatix.app.SMApplication;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtil {
    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) SMApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // A connected mobile or Ethernet network gives false here even though isNetworkAvailable
        // gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The first non-loopback address of this device, IPv4 when ipv4 is set, else IPv6; null if
     * there is none.
     */
    public static InetAddress getLocalAddress(boolean ipv4) {
        try {
            // Interfaces and their addresses are scanned in enumeration order and the first match
            // wins; only loopback addresses are skipped.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (ipv4 ? address instanceof Inet4Address : address instanceof Inet6Address)) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is logged and ends the scan, so the result is null as if nothing
            // matched.
            Logger.logError("%s -> local address : %s", "NET", e.getMessage());
        }
        return null;
    }
}

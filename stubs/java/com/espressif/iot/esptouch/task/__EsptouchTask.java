// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): the state of
// one run. The app's EspTouchTask drives the sending; __listenAsyn listens for the devices'
// answers (6 bytes BSSID, 4 bytes IPv4, 1 byte message length) and reports each one.
package com.espressif.iot.esptouch.task;

import android.content.Context;
import android.util.Log;

import com.espressif.iot.esptouch.EsptouchResult;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.udp.UDPSocketClient;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class __EsptouchTask {
    public final Context mContext;
    public final byte[] mApSsid;
    public final byte[] mApBssid;
    public final byte[] mApPassword;
    public final ITouchEncryptor mEncryptor;
    public final EsptouchTaskParameter mParameter;
    public final UDPSocketClient mSocketClient = new UDPSocketClient();
    public final AtomicBoolean mIsCancelled = new AtomicBoolean(false);
    public volatile boolean mIsExecuted;
    public volatile boolean mIsInterrupt;
    public volatile boolean mIsSuc;
    public IEsptouchListener mEsptouchListener;
    public Thread mTask;
    private final List<IEsptouchResult> results = new ArrayList<>();
    private DatagramSocket listenSocket;

    public __EsptouchTask(Context context, byte[] apSsid, byte[] apBssid, byte[] apPassword, ITouchEncryptor encryptor,
                          EsptouchTaskParameter parameter) {
        mContext = context;
        mApSsid = apSsid;
        mApBssid = apBssid;
        mApPassword = apPassword;
        mEncryptor = encryptor;
        mParameter = parameter;
    }

    /** Starts listening for answers of expectDataLen bytes. */
    public void __listenAsyn(final int expectDataLen) {
        try {
            listenSocket = new DatagramSocket(mParameter.getListenPort());
            listenSocket.setSoTimeout(500);
        } catch (SocketException e) {
            Log.w("EsptouchTask", "listen failed", e);
            return;
        }
        mTask = new Thread(() -> {
            long start = System.currentTimeMillis();
            byte[] buffer = new byte[64];
            while (!mIsInterrupt && System.currentTimeMillis() - start < mParameter.getWaitTimeout()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    listenSocket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                } catch (IOException e) {
                    break;
                }
                if (packet.getLength() != expectDataLen) {
                    continue;
                }
                StringBuilder bssid = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    bssid.append(String.format("%02x", buffer[i] & 0xff));
                }
                try {
                    InetAddress address = InetAddress.getByAddress(new byte[]{buffer[6], buffer[7], buffer[8], buffer[9]});
                    addResult(new EsptouchResult(true, bssid.toString(), address, false));
                } catch (IOException ignored) {
                    // a four-byte address always parses
                }
            }
            listenSocket.close();
        });
        mTask.start();
    }

    private void addResult(IEsptouchResult result) {
        synchronized (results) {
            for (IEsptouchResult known : results) {
                if (known.getBssid().equals(result.getBssid())) {
                    return;
                }
            }
            results.add(result);
            mIsSuc = true;
            if (results.size() >= mParameter.expectTaskResultCount) {
                mIsInterrupt = true;
            }
        }
        if (mEsptouchListener != null) {
            mEsptouchListener.onEsptouchResultAdded(result);
        }
    }

    /** The answers so far, or one failed (or cancelled) result when there are none. */
    public List<IEsptouchResult> getEsptouchResultList() {
        synchronized (results) {
            if (results.isEmpty()) {
                List<IEsptouchResult> none = new ArrayList<>();
                none.add(new EsptouchResult(false, null, null, mIsCancelled.get()));
                return none;
            }
            return new ArrayList<>(results);
        }
    }

    public void interrupt() {
        mIsInterrupt = true;
        mSocketClient.interrupt();
        if (listenSocket != null) {
            listenSocket.close();
        }
    }
}

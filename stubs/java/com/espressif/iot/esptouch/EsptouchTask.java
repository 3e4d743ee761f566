// Stand-in for Espressif's EspTouch (SmartConfig) library (not served by a registry): a provisioning
// run for one access point.
package com.espressif.iot.esptouch;

import android.content.Context;

import com.espressif.iot.esptouch.task.EsptouchTaskParameter;
import com.espressif.iot.esptouch.task.__EsptouchTask;

public class EsptouchTask {
    public final __EsptouchTask _mEsptouchTask;
    public final EsptouchTaskParameter mParameter;

    /**
     * Unlike the library's EsptouchTask, this stub has no execute, interrupt or listener methods.
     */
    public EsptouchTask(byte[] apSsid, byte[] apPassword, byte[] apBssid, Context context) {
        mParameter = new EsptouchTaskParameter();
        _mEsptouchTask = new __EsptouchTask(context, apSsid, apBssid, apPassword, null, mParameter);
    }

    /** Sends by broadcast (true) or multicast (false). */
    public void setPackageBroadcast(boolean broadcast) {
        mParameter.broadcast = broadcast;
    }
}

/*
 * Runs the Wi-Fi provisioning screen: it reads the phone's current Wi-Fi connection, shows its
 * SSID and any problem message, and sends SSID, password and device count through an EspTouch task
 * in the background. onAfterInit requests location permission and registers a receiver so that
 * network and location-provider changes rerun refreshWifiState, which fills presenter fields and
 * then calls updateView to copy them to the widgets. startEsptouch and cancelEsptouch start or
 * stop the inner EspTouchTask, which reports each device as a toast and finally writes a summary
 * into presenter.message.
 */
package com.oblatix.app.moudle.adddevice;

import com.jakewharton.rxbinding3.view.RxView;


import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.protocol.EsptouchGenerator;
import com.espressif.iot.esptouch.task.__EsptouchTask;
import com.jakewharton.rxbinding3.widget.RxRadioGroup;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.widget.CustomToggleButton;

import devicesetup.AddDeviceEventHandler;
import devicesetup.AddDevicePresenter;
import devicesetup.AddDeviceView;

import app.data.db.DbTaskDispatcher;

import app.session.SessionManager;


import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;


import app.ui.NetworkUtil;

/**
 * description ：新增设备
 */
public class AddDeviceActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceView {
    /** Read by DbTaskDispatcher for the callbacks of this screen. */
    public static final int MODE = 0;


    @BindView(R.id.progress_circular)
    public ProgressBar progressBar;

    @BindView(R.id.et_ssid)
    public TextInputEditText etSsid;

    @BindView(R.id.et_pwd)
    public TextInputEditText etPwd;

    @BindView(R.id.toggle)
    public CustomToggleButton toggle;

    @BindView(R.id.tv_message)
    public TextView tvMessage;

    @BindView(R.id.rg_setting)
    public RadioGroup rgSetting;

    @BindView(R.id.btn_confirm)
    public MaterialButton btnConfirm;

    @BindView(R.id.btn_cancel)
    public MaterialButton btnCancel;

    @BindView(R.id.et_deviceCount)
    public TextInputEditText etDeviceCount;

    /**
     * Non-null from startEsptouch until onPostExecute clears it; startEsptouch uses it to cancel a
     * run still in progress before starting another.
     */
    public AddDeviceActivity.EspTouchTask espTouchTask;
    public BroadcastReceiver networkReceiver;
    public WifiManager wifiManager;
    /**
     * Assigned on the background thread inside doInBackground and read on the UI thread by
     * startEsptouch and cancelEsptouch to reach the inner task and interrupt it.
     */
    public EsptouchTask espTouchClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    }

    @Override
    public void initData() {
        // Each source gets its own handler built with this activity and a distinct number: 1 for
        // the SSID text, 2 for the password, 3 and 4 for the confirm and cancel buttons, 5 for the
        // device count and 6 for the toggle.
        SessionManager.textChanges(etSsid).subscribe(new AddDeviceEventHandler(this, 1));

        SessionManager.textChanges(etPwd).subscribe(new AddDeviceEventHandler(this, 2));

        RxView.clicks(btnConfirm).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new AddDeviceEventHandler(this, 3));
        RxView.clicks(btnCancel).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new AddDeviceEventHandler(this, 4));

        RxRadioGroup.checkedChanges(rgSetting).subscribe(DbTaskDispatcher.showCastMode);

        SessionManager.textChanges(etDeviceCount).subscribe(new AddDeviceEventHandler(this, 5));

        toggle.setOnToggleChanged(new AddDeviceEventHandler(this, 6));
    }

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(this);
    }

    @Override
    public void onAfterInit() {
        // refreshWifiState needs ACCESS_FINE_LOCATION before it can read the Wi-Fi details; grant
        // results go to handler 0, while errors and completion go to the two DbTaskDispatcher
        // callbacks.
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(new AddDeviceEventHandler(this, 0), DbTaskDispatcher.ignoreAddDeviceError, DbTaskDispatcher.addDeviceNoOp);

        final IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Location-provider changes are listened for only on API 28 and later, the same versions
        // on which refreshWifiState requires location to be switched on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }

        // Either broadcast reruns the full refresh, so turning location on or joining a network
        // updates the screen without user action; intents with no action are ignored.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    refreshWifiState();
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    refreshWifiState();
                }
            }
        };
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned before onAfterInit registered it.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    public final void refreshWifiState() {
        // Both flags start false on every refresh, so the screen is never left ready from an
        // earlier call; presenter.message and presenter.ssid are not reset and keep their previous
        // text until overwritten.
        presenter.permissionGranted = false;
        presenter.wifiConnected = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AddDeviceActivity.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                presenter.permissionGranted = true;
            } else {
                presenter.message = "需要位置权限来获取WIFI信息";
            }
        } else {
            presenter.permissionGranted = true;
        }

        if (presenter.permissionGranted) {
            // Starts as unavailable and is cleared only when the API level is below 28 or the
            // location service reports enabled.
            presenter.locationUnavailable = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager locationManager = this.getSystemService(LocationManager.class);
                boolean isLocationEnabled = false;
                if (locationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        isLocationEnabled = locationManager.isLocationEnabled();
                    } else {
                        isLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    }
                }
                if (!isLocationEnabled) {
                    presenter.message = "请打开 GPS 以获取 Wi-Fi 信息";
                } else {
                    presenter.locationUnavailable = false;
                }
            } else {
                presenter.locationUnavailable = false;
            }

            presenter.permissionGranted = true;
            if (!presenter.locationUnavailable) {
                InetAddress address;
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                wifiManager.startScan();
                List<ScanResult> scanResults = wifiManager.getScanResults();
                ArrayList<ScanResult> scanResultList = new ArrayList<>();
                List<String> ssidStrs = new ArrayList<>();

                if (scanResults != null && scanResults.size() > 0) {
                    HashMap<String, Integer> scanResultIndexMap = new HashMap<>();
                    for (int i = 0; i < scanResults.size(); i++) {
                        ScanResult scanResult = scanResults.get(i);
                        if (scanResult.SSID.isEmpty()) {
                            continue;
                        }
                        String key = scanResult.SSID + " " + scanResult.capabilities;
                        if (!scanResultIndexMap.containsKey(key)) {
                            scanResultIndexMap.put(key, i);
                            scanResultList.add(scanResult);
                            ssidStrs.add(scanResult.SSID);
                        }
                    }
                }

                //是否连接WIFI
                boolean mWifiConnected;
                WifiInfo info = wifiManager.getConnectionInfo();
                // Counts as connected only when the network id is not -1 and the SSID is not the
                // platform's unknown-SSID placeholder.
                if (info != null && info.getNetworkId() != -1 && !"<unknown ssid>".equals(info.getSSID())) {
                    mWifiConnected = true;
                } else {
                    mWifiConnected = false;
                }

                if (!mWifiConnected) {
                    presenter.message = "请先连接wifi";
                } else {
                    String ssid = wifiInfo.getSSID();
                    // getSSID wraps names it can decode as UTF-8 in double quotes, so "Home" with
                    // quotes becomes Home before it is shown or sent.
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }

                    // getIpAddress returns the IPv4 address with its first octet in the lowest
                    // byte, so bytes are taken from the low end upward; 0x0101A8C0 gives
                    // 192.168.1.1. A value of 0 means no address, and NetworkUtil is asked
                    // instead, with argument true first and false as the fallback.
                    if (wifiInfo.getIpAddress() != 0) {
                        int wifiIp = wifiInfo.getIpAddress();

                        byte[] quads = new byte[4];
                        quads[0] = (byte) (wifiIp & 0xFF);
                        quads[1] = (byte) ((wifiIp >> 8) & 0xFF);
                        quads[2] = (byte) ((wifiIp >> 16) & 0xFF);
                        quads[3] = (byte) ((wifiIp >> 24) & 0xFF);
                        try {
                            address = InetAddress.getByAddress(quads);
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            address = null;
                        }
                        presenter.address = address;
                    } else {
                        presenter.address =
                                NetworkUtil.getLocalAddress(true);
                        if (presenter.address == null) {
                            presenter.address =
                                    NetworkUtil.getLocalAddress(false);
                        }
                    }
                    // From here on the connection is usable, so the earlier message is cleared
                    // before the band check may set a new one.
                    presenter.wifiConnected = true;
                    presenter.message = "";

                    int frequency = wifiInfo.getFrequency();
                    // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz: 5180 does,
                    // 2437 does not. A 5 GHz link only sets the warning; wifiConnected stays true,
                    // so confirm remains enabled.
                    presenter.is5G = frequency > 4900 && frequency < 5900;
                    if (presenter.is5G) {
                        presenter.message = "当前连接的是 5G Wi-Fi, 设备仅支持 2.4G Wi-Fi";
                    }
                    presenter.ssid = ssid;
                    presenter.bssid = wifiInfo.getBSSID();
                }
                presenter.permissionGranted = true;
                presenter.locationUnavailable = false;
            }
        }

        // Confirm is enabled only while Wi-Fi is connected and readable.
        presenter.confirmEnabled = presenter.wifiConnected;
        updateView();
    }

    /**
     * Copies presenter state to the widgets; it also overwrites whatever the user typed in the
     * SSID field with presenter.ssid, so every refresh and every finished run resets that field.
     */
    public void updateView() {
        etSsid.setText (presenter.ssid);
        tvMessage.setText (presenter.message);
        btnConfirm.setEnabled(presenter.confirmEnabled);
    }

    /**
     * Any earlier run is cancelled and its inner task interrupted first, so only one task sends at
     * a time. The execute order differs from this method's parameters: ssid, password, bssid,
     * deviceCount, broadcast, which is the order doInBackground reads from params.
     */
    @Override public void startEsptouch(byte[] ssid, byte[] bssid, byte[] password, byte[] broadcast, byte[] deviceCount) {
        if (espTouchTask != null) {
            espTouchTask.cancel(true);
            if (espTouchClient != null) {
                // interrupt the running EspTouch task
                __EsptouchTask taskImpl = espTouchClient._mEsptouchTask;
                taskImpl.mIsCancelled.set(true);
                taskImpl.interrupt();
            }
        }
        espTouchTask = new EspTouchTask(this);
        espTouchTask.execute(ssid, password, bssid, deviceCount, broadcast);
    }

    @Override
    public void cancelEsptouch() {
        // Does nothing when no run was started; otherwise it cancels the AsyncTask, hides the
        // spinner at once, and flags and interrupts the library task so its send loop stops.
        if (espTouchTask != null) {
            espTouchTask.cancel(true);
            progressBar.setVisibility(View.INVISIBLE);
            if (espTouchClient != null) {
                __EsptouchTask taskImpl = espTouchClient._mEsptouchTask;
                taskImpl.mIsCancelled.set(true);
                taskImpl.interrupt();
            }
        }
    }

    /**
     * Runs one EspTouch provisioning pass on a background thread, publishing each device result as
     * it arrives and returning the full list to onPostExecute on the UI thread.
     */
    public class EspTouchTask extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {
        public final Object lock = new Object();
        public WeakReference<AddDeviceActivity> activityRef;

        public EspTouchTask(AddDeviceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override public List<IEsptouchResult> doInBackground(byte[]... params) {
            AddDeviceActivity activity = activityRef.get();

            int taskResultCount;
            __EsptouchTask taskImpl;
            // params holds ssid, password, bssid, device count and broadcast flag in that order,
            // matching the execute call in startEsptouch.
            synchronized (lock) {
                byte[] apSsid = params[0];
                byte[] apPassword = params[1];
                byte[] apBssid = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // An empty device count gives -1, and any count of 0 or less becomes
                // Integer.MAX_VALUE below; for example "3" expects three results, while "" or "0"
                // means no limit. Non-digit text makes parseInt throw.
                taskResultCount =
                        deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                espTouchClient = new EsptouchTask(apSsid, apPassword, apBssid, context);
                // Only the first byte of the broadcast data is read; 1 selects broadcast and any
                // other value does not.
                espTouchClient.setPackageBroadcast(broadcastData[0] == 1);
                taskImpl = espTouchClient._mEsptouchTask;
                // Each result the library reports is handed to publishProgress, which delivers it
                // to onProgressUpdate on the UI thread.
                taskImpl.mEsptouchListener = result -> publishProgress(result);
            }
            if (taskResultCount <= 0) {
                taskResultCount = Integer.MAX_VALUE;
            }
            if (taskImpl.mIsExecuted) {
                throw new IllegalStateException("the Esptouch task could be executed only once");
            }
            taskImpl.mIsExecuted = true;
            taskImpl.mParameter.expectTaskResultCount = taskResultCount;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new RuntimeException("Don't call the esptouch Task at Main(UI) thread directly.");
            }

            // local IPv4 address of the Wi-Fi connection as a dotted string
            int ipAddress = ((WifiManager) taskImpl.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getIpAddress();
            StringBuilder builder = new StringBuilder();
            byte[] ipBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                ipBytes[i] = (byte) (ipAddress >>> (3 - i) * 8 & 0xff);
            }
            for (int i = 3; i >= 0; i--) {
                builder.append(ipBytes[i] & 0xff);
                if (i > 0) {
                    builder.append(".");
                }
            }
            InetAddress localAddress = null;
            try {
                // The string is a numeric literal, so no name lookup happens; on failure
                // localAddress stays null and is passed on as such.
                localAddress = InetAddress.getByName(builder.toString());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            EsptouchGenerator generator = new EsptouchGenerator(taskImpl.mApSsid, taskImpl.mApBssid, taskImpl.mApPassword, localAddress, taskImpl.mEncryptor);
            taskImpl.__listenAsyn(11);

            for (int attempt = 0; attempt < 1; attempt++) {
                long startTime = System.currentTimeMillis();
                // Setting the last guide time 6000 ms in the past makes the first pass send guide
                // codes at once.
                long lastGuideTime = startTime - 6000L;
                byte[][] guideCodes = generator.getGCBytes2();
                byte[][] dataCodes = generator.getDCBytes2();
                long currentTime = startTime;
                int index = 0;
                // alternate between sending the guide codes and chunks of the data codes until done or timed out
                while (!taskImpl.mIsInterrupt) {
                    // Every 6000 ms the loop sends guide codes repeatedly for about 2000 ms; in
                    // between it sends data codes three at a time, so a 45-second run is mostly
                    // data with periodic guide bursts.
                    if (currentTime - lastGuideTime >= 6000L) {
                        while (!taskImpl.mIsInterrupt) {
                            if (System.currentTimeMillis() - currentTime >= 2000L) {
                                break;
                            }
                            String targetHost = taskImpl.mParameter.getTargetHostname();
                            taskImpl.mSocketClient.sendData(guideCodes, 0, guideCodes.length, targetHost, 7001, 8L);
                            if (System.currentTimeMillis() - startTime > 45000) {
                                break;
                            }
                        }
                        lastGuideTime = currentTime;
                    } else {
                        String targetHost = taskImpl.mParameter.getTargetHostname();
                        taskImpl.mSocketClient.sendData(dataCodes, index, 3, targetHost, 7001, 8L);
                        // The index wraps around the data codes, so with 12 codes it goes 0, 3, 6,
                        // 9 and back to 0, repeating the whole set until time runs out.
                        index += 3;
                        index %= dataCodes.length;
                    }
                    currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > 45000) {
                        break;
                    }
                }
                if (taskImpl.mIsSuc) {
                    return taskImpl.getEsptouchResultList();
                }
            }
            // Without success or interruption, the thread waits a further 15 seconds before
            // interrupting the library task; cancelling the AsyncTask interrupts this sleep, and
            // the result list is returned either way.
            if (!taskImpl.mIsInterrupt) {
                try {
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    if (taskImpl.mIsSuc) {
                        return taskImpl.getEsptouchResultList();
                    }
                    taskImpl.interrupt();
                    return taskImpl.getEsptouchResultList();
                }
                taskImpl.interrupt();
            }
            return taskImpl.getEsptouchResultList();
        }

        @Override
        public void onProgressUpdate(IEsptouchResult[] values) {
            Context context = activityRef.get();
            if (context != null) {
                IEsptouchResult result = values[0];
                SessionManager.showToast( result.getBssid() + " is connected to the wifi");
            }
        }

        @Override public void onPostExecute(List<IEsptouchResult> results) {
            AddDeviceActivity activity = activityRef.get();
            activity.espTouchTask = null;

            if (results == null) {
                SessionManager.showToast("建立 EspTouch 任务失败, 端口可能被其他程序占用");
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            // Only the first result decides cancellation and success; when it succeeded, every
            // result in the list is shown.
            IEsptouchResult firstResult = results.get(0);
            if (firstResult.isCancelled()) {
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            if (!firstResult.isSuc()) {
                SessionManager.showToast("配网失败");
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            String text = "";

            for (IEsptouchResult result : results) {
                // Each device adds its BSSID and IP address; the text goes through
                // presenter.message so that updateView shows it in the message view.
                text += "BSSID: " + result.getBssid() + "\n 地址: " + result.getInetAddress().getHostAddress() + "\n";
            }

            text = "完成配网\n" + text;
            presenter.message = text;
            updateView();

            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}

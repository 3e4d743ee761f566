/*
 * Covers the device screens against the stub server: the detail screen opened from a home tile,
 * renaming and moving a device with results passed back to the detail, switching off running
 * devices, and Wi-Fi provisioning on AddDeviceActivity. Each flow captures a started intent with
 * started(), launches that screen and hands its result back with returnResult. The provisioning
 * tests fake permissions, location and Wi-Fi state through Robolectric shadows before launching,
 * and pair with a StubEspDevice that records what it receives.
 */
package com.oblatix.app.moudle.devicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.adddevice.AddDeviceActivity;
import com.oblatix.app.moudle.devicename.DeviceNameActivity;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.roomchoose.RoomChooseActivity;
import com.oblatix.app.moudle.runningdevice.RunningDeviceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import device.RunningDevicePresenter;
import stubdevice.StubEspDevice;
import home.HomePresenter;

/** Job 3.x and 5: device detail, rename, move, running devices, Wi-Fi provisioning. */
public class DeviceJobsTest extends AppTestBase {
    /**
     * Signs in first so the detail screen loads as the seeded user, and passes the stub server's
     * id for the named device.
     */
    DeviceDetailActivity openDetail(String name) {
        signIn();
        return launch(DeviceDetailActivity.class, new Intent().putExtra("device_id", server.deviceNamed(name)));
    }

    @Test
    public void theHomeTilesDetailIconOpensTheDevicesDetail() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        HomeFragment home = main.homeFragment;
        HomePresenter presenter = (HomePresenter) home.presenter;
        await(() -> presenter.shownDevices != null && !presenter.shownDevices.isEmpty());
        int position = 0;
        // Finds the tile's position in the presenter's displayed list, which is the order the
        // RecyclerView shows.
        while (!presenter.shownDevices.get(position).deviceName.equals("客厅灯")) {
            position++;
        }
        // Taps the detail icon inside the tile, not the tile itself, so the device is not
        // switched.
        tap(home.rvDevices, position, R.id.iv_device_detail);
        // The detail is opened with the exact intent the home screen started, so the test also
        // checks the extras it sent.
        DeviceDetailActivity detail = launch(DeviceDetailActivity.class, started(main, DeviceDetailActivity.class));
        await(() -> "客厅灯".contentEquals(detail.tvDeviceName.getText()));
        assertEquals("客厅", detail.tvDeviceLocation.getText().toString());
        assertEquals("在线", detail.tvDeviceStatus.getText().toString());
        await(() -> texts(detail.rvDeviceAttrs).contains("亮度"));
        assertTrue(texts(detail.rvDeviceAttrs).contains("60"));
    }

    @Test
    public void renamingReturnsToDetailAndIsStored() {
        DeviceDetailActivity detail = openDetail("插座");
        int socket = server.deviceNamed("插座");
        await(() -> "插座".contentEquals(detail.tvDeviceName.getText()));
        detail.clDeviceName.performClick();
        Intent started = started(detail, DeviceNameActivity.class);
        DeviceNameActivity rename = launch(DeviceNameActivity.class, started);
        // An empty name must be refused with the app's own string and must leave the screen open.
        rename.etName.setText("");
        rename.tvActionBarFunc.performClick();
        assertEquals(rename.getString(R.string.name_cannt_empty), ShadowToast.getTextOfLatestToast());
        // The second save click comes within the one-second throttle, so the clock is moved past
        // it first.
        later();
        rename.etName.setText("电视插座");
        rename.tvActionBarFunc.performClick();
        assertTrue(rename.isFinishing());
        returnResult(detail, started, rename);
        // The detail shows the new name as soon as the result comes back, while the stored name
        // reaches the server later, hence the await.
        assertEquals("电视插座", detail.tvDeviceName.getText().toString());
        await(() -> "电视插座".equals(server.device(socket).get("deviceName").getAsString()));
    }

    @Test
    public void movingToAnotherRoom() {
        DeviceDetailActivity detail = openDetail("插座");
        await(() -> "客厅".contentEquals(detail.tvDeviceLocation.getText()));
        detail.clDeviceLocation.performClick();
        Intent started = started(detail, RoomChooseActivity.class);
        RoomChooseActivity rooms = launch(RoomChooseActivity.class, started);
        // Two rooms are seeded, so row 1 is the room the socket is not in.
        await(() -> rooms.rvRooms.getAdapter() != null && rooms.rvRooms.getAdapter().getItemCount() == 2);
        tap(rooms.rvRooms, 1, 0);
        assertTrue(rooms.isFinishing());
        returnResult(detail, started, rooms);
        // The server's copy must hold the new room's spaceId before the label is checked.
        int bedroom = server.spacesNamed("卧室").get(0).get("spaceId").getAsInt();
        int socket = server.deviceNamed("插座");
        await(() -> server.device(socket).get("spaceId").getAsInt() == bedroom);
        assertEquals("卧室", detail.tvDeviceLocation.getText().toString());

        // a move that cannot reach the server ends its loading with the message
        later();
        detail.clDeviceLocation.performClick();
        Intent again = started(detail, RoomChooseActivity.class);
        RoomChooseActivity back = launch(RoomChooseActivity.class, again);
        await(() -> back.rvRooms.getAdapter() != null && back.rvRooms.getAdapter().getItemCount() == 2);
        // The server is stopped after the room list has loaded, so only the move request fails.
        // Teardown ignores the second stop.
        server.stop();
        tap(back.rvRooms, 0, 0);
        returnResult(detail, again, back);
        await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failure path must close the loading dialog as well as show the message.
        assertFalse(detail.loadingDialog.isShowing());
    }

    @Test
    public void runningDevicesListsTheOnesOnAndSwitchesThemOff() {
        signIn();
        RunningDeviceActivity running = launch(RunningDeviceActivity.class);
        RunningDevicePresenter presenter = (RunningDevicePresenter) running.presenter;
        // Only the socket is on in the seeded data, so exactly one running device is expected.
        await(() -> !presenter.runningDevices.isEmpty());
        assertEquals(1, presenter.runningDevices.size());
        assertEquals("插座", presenter.runningDevices.get(0).deviceName);
        // The action-bar button switches off every listed device, which the test checks on the
        // server's state attribute.
        running.tvActionBarFunc.performClick();
        await(() -> "off".equals(server.attrValue(server.deviceNamed("插座"), "state")));
    }

    AddDeviceActivity provisioningScreen(boolean wifi) {
        // Location permission and an enabled location service are granted so the screen can read
        // the Wi-Fi details.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // With wifi the connection has an SSID, BSSID, network id, address and frequency. Without
        // it the network id is -1, which the screen treats as no Wi-Fi.
        if (wifi) {
            shadowOf(info).setSSID("home-net");
            shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
            shadowOf(info).setNetworkId(1);
            shadowOf(info).setInetAddress(java.net.InetAddress.getLoopbackAddress());
            // The frequency is set by reflection on the WifiInfo field.
            ReflectionHelpers.setField(info, "mFrequency", 2437);
        } else {
            shadowOf(info).setNetworkId(-1);
        }
        shadowOf(wifiManager).setConnectionInfo(info);
        // Launch comes last so the screen reads the faked state when it starts.
        return launch(AddDeviceActivity.class);
    }

    @Test
    public void provisioningReportsTheDeviceThatJoined() throws Exception {
        // The stub device expects this SSID and password and records the password it receives. The
        // finally block stops it even when an assertion fails.
        StubEspDevice device = new StubEspDevice(new byte[]{0x18, (byte) 0xfe, 0x34, 1, 2, 3}, "home-net", "secret88");
        try {
            AddDeviceActivity add = provisioningScreen(true);
            // Confirm is enabled only once the screen has read the Wi-Fi connection.
            await(() -> add.btnConfirm.isEnabled());
            // The SSID field is filled from the faked connection info.
            assertEquals("home-net", add.etSsid.getText().toString());
            add.etPwd.setText("secret88");
            add.etDeviceCount.setText("1");
            add.btnConfirm.performClick();
            await(() -> add.tvMessage.getText().toString().startsWith("完成配网"));
            // The finished message must include the joined device as the asserted hex text, and
            // the device must have received the typed password.
            assertTrue(add.tvMessage.getText().toString().contains("18fe34010203"));
            assertEquals("secret88", device.receivedPassword);
        } finally {
            device.stop();
        }
    }

    @Test
    public void provisioningWithoutWifiShowsTheCodesMessage() {
        AddDeviceActivity add = provisioningScreen(false);
        await(() -> "请先连接wifi".contentEquals(add.tvMessage.getText()));
        assertFalse(add.btnConfirm.isEnabled());
    }

    @Test
    public void losingLocationOrWifiDisablesConfirmAndTheClosedScreenStopsListening() {
        AddDeviceActivity add = provisioningScreen(true);
        await(() -> add.btnConfirm.isEnabled());
        Context app = RuntimeEnvironment.getApplication();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        // The screen reacts to the broadcast, not just to the shadow's changed state.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        await(() -> !add.btnConfirm.isEnabled());

        shadowOf(location).setLocationEnabled(true);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Location is back on, but dropping Wi-Fi must still disable confirm and show the connect
        // message.
        shadowOf(info).setNetworkId(-1);
        shadowOf(wifiManager).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        await(() -> "请先连接wifi".contentEquals(add.tvMessage.getText()));
        assertFalse(add.btnConfirm.isEnabled());

        // The screen is removed from controllers and destroyed here so teardown does not destroy
        // it again. Afterwards no receiver may remain for network-state changes.
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        assertTrue(shadowOf((android.app.Application) app).getReceiversForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)).isEmpty());
    }
}

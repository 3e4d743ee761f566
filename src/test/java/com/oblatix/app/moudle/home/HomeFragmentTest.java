/*
 * Drives the main screen's home fragment against the stub server. openHome signs in, launches
 * MainActivity and waits until the presenter has devices to show, and the tests then act through
 * tiles, tabs, popups and dialogs. shown() maps a device name to its position in the displayed
 * list for tap(), while serverId() maps it to the server's device id so results can be checked on
 * the server. Running counts and refreshes are checked in the text the fragment shows.
 */
package com.oblatix.app.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.google.gson.JsonElement;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.session.SessionManager;
import home.HomePresenter;

/** Job 3: the home with its rooms and devices, controlling them, switching home, common scenes. */
public class HomeFragmentTest extends AppTestBase {
    /**
     * These fields are set by openHome and only hold values in tests that called it.
     */
    MainActivity main;
    HomeFragment home;
    HomePresenter presenter;

    void openHome() {
        signIn();
        main = launch(MainActivity.class);
        home = main.homeFragment;
        presenter = (HomePresenter) home.presenter;
        await(() -> presenter.shownDevices != null && !presenter.shownDevices.isEmpty());
    }

    /**
     * Positions come from shownDevices, the filtered list the RecyclerView shows, so they change
     * when a room tab is selected.
     */
    int shown(String name) {
        for (int i = 0; i < presenter.shownDevices.size(); i++) {
            if (presenter.shownDevices.get(i).deviceName.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    int serverId(String name) {
        // Ids come from the presenter's full device list, and get() throws when the name is
        // missing.
        return presenter.devices.stream().filter(d -> d.deviceName.equals(name)).findFirst().get().deviceId;
    }

    @Test
    public void theHomeShowsItsRoomsAndDevices() {
        openHome();
        // The running count depends on a separate load, so it is awaited before the screen text is
        // read.
        await(() -> texts(home.getView()).contains("1个设备运行中"));
        String screen = texts(home.getView());
        // The collected screen text is the assertion message, so a failure shows what was on
        // screen.
        assertTrue(screen, screen.contains("我的家") && screen.contains("客厅") && screen.contains("卧室"));
        assertTrue(screen, screen.contains("客厅灯") && screen.contains("卧室窗帘") && screen.contains("插座"));
        assertTrue(screen, screen.contains("1个设备运行中"));
    }

    @Test
    public void aRoomTabFiltersAndTappingATileSwitchesTheDevice() {
        openHome();
        // Tab 1 is the first room, 客厅.
        home.tlRooms.getTabAt(1).select();
        await(() -> presenter.shownDevices.stream().allMatch(d -> d.spaceName.equals("客厅")));
        List<String> names = presenter.shownDevices.stream().map(d -> d.deviceName).collect(Collectors.toList());
        assertTrue(names.toString(), names.contains("插座") && !names.contains("卧室窗帘"));

        int socket = serverId("插座");
        // A plain tap on the socket's tile toggles it, and the socket is on in the seed, so the
        // server should end up off.
        tap(home.rvDevices, shown("插座"), 0);
        await(() -> "off".equals(server.attrValue(socket, "state")));
    }

    @Test
    public void theLightAndCurtainPopupsSendTheirValues() {
        openHome();
        int light = serverId("客厅灯");
        tap(home.rvDevices, shown("客厅灯"), 0);
        // Tapping the light tile opens a popup instead of toggling, and the latest popup is the
        // one that tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ctb_light_state).performClick();
        await(() -> "on".equals(server.attrValue(light, "state")));

        int curtain = serverId("卧室窗帘");
        tap(home.rvDevices, shown("卧室窗帘"), 0);
        PopupWindow curtainPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        curtainPopup.getContentView().findViewById(R.id.iv_curtain_open).performClick();
        // The curtain's open button sets its level attribute to 100.
        await(() -> "100".equals(server.attrValue(curtain, "level")));
    }

    @Test
    public void switchingHomeShowsTheOtherHome() {
        // The second home is added before sign-in so the chooser lists two homes.
        server.addHomeFor(server.user("13800000000"), "父母家");
        openHome();
        home.clFamily.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView homes = dialog.findViewById(R.id.rv_choose_home);
        await(() -> homes.getAdapter() != null && homes.getAdapter().getItemCount() == 2);
        tap(homes, 1, 0);
        // Choosing a home updates the session first and the fragment's text after it.
        await(() -> "父母家".equals(SessionManager.spaceName));
        await(() -> texts(home.getView()).contains("父母家"));
    }

    @Test
    public void eventsWhileAwayAllRefreshTheHomeOnReturn() {
        openHome();
        await(() -> texts(home.getView()).contains("1个设备运行中"));
        // The light's state is changed only on the server while the fragment is paused, so the
        // screen can only show it after a refresh.
        home.onPause();
        for (JsonElement attr : server.device(serverId("客厅灯")).getAsJsonArray("attributesEntities")) {
            if ("state".equals(attr.getAsJsonObject().get("attributeCode").getAsString())) {
                attr.getAsJsonObject().addProperty("value", "on");
            }
        }
        // Events are posted while paused, and on resume a single refresh must bring the running
        // count from 1 to 2.
        SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_SPACE));
        SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_COMMON_STRATEGY));
        home.onResume();
        await(() -> texts(home.getView()).contains("2个设备运行中"));
    }

    @Test
    public void runningACommonSceneSwitchesItsDevices() {
        openHome();
        int light = serverId("客厅灯");
        await(() -> texts(home.getView()).contains("回家"));
        home.clCommonSceneLeft.performClick();
        await(() -> "on".equals(server.attrValue(light, "state")));
        // Running the scene must also record a message that names it.
        assertTrue(server.messages(3).stream().anyMatch(m -> m.get("content").getAsString().contains("回家")));
    }

    @Test
    public void withNoHomeTheCreateHomeScreenIsOffered() {
        signIn();
        // The homes are removed after sign-in, so the session still holds a home the server no
        // longer has.
        server.removeHomesOf(server.user("13800000000"));
        main = launch(MainActivity.class);
        await(() -> main.flNoSpace.getVisibility() == View.VISIBLE && main.noSpaceFragment.getView() != null);
        // A double tap must start AddSpaceActivity once only, so the queue is empty after the
        // first started intent.
        doubleTap(main.noSpaceFragment.getView().findViewById(R.id.cl_create_home));
        assertEquals(AddSpaceActivity.class.getName(), started(main, AddSpaceActivity.class).getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

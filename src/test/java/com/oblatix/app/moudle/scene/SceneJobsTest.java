/*
 * Covers scenes through the stub server: the tabbed list, running a manual scene, creating timed
 * and condition scenes, and editing, marking and deleting one. The helpers signIn and open the
 * relevant screen. They drive the dialogs through the latest dialog's decor view. The action
 * chooser and the condition chooser are launched from the Intent the scene screen started, and
 * their results are handed back with returnResult. Each scene is checked by reading the saved
 * strategy JSON back from the server by name.
 */
package com.oblatix.app.moudle.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.conditionchoose.ConditionChooseActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;
import com.oblatix.app.moudle.scenename.SceneNameActivity;
import com.oblatix.app.moudle.strategyactionchoose.DeviceChooseAdapter;
import com.oblatix.app.moudle.strategyactionchoose.StrategyActionChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import app.scene.StrategyPresenter;
import app.strategy.ConditionChoosePresenter;

/** Job 7: scenes. */
public class SceneJobsTest extends AppTestBase {
    /**
     * Every picker here is a dialog, so rows are looked up in the latest dialog's window.
     */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Signs in, opens the scene tab of MainActivity, and waits until the presenter has strategies
     * and the fragment has an adapter.
     */
    SceneFragment scenes() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        main.llScene.performClick();
        SceneFragment scenes = main.sceneFragment;
        StrategyPresenter presenter = (StrategyPresenter) scenes.presenter;
        await(() -> presenter.strategies != null && scenes.adapter != null);
        return scenes;
    }

    static String names(SceneFragment scenes) {
        // Joins the names of the scenes the current filter tab shows with commas. An empty filter
        // yields "".
        return ((StrategyPresenter) scenes.presenter).filteredStrategies.stream().map(s -> s.name).collect(Collectors.joining(","));
    }

    @Test
    public void theListShowsTheScenesOfEachTriggerType() {
        SceneFragment scenes = scenes();
        // Tab 0 lists three scenes and tab 1 lists one. Tab 2 lists none, so names returns "".
        assertEquals("回家,离家,全关", names(scenes));
        scenes.tlSceneFilter.getTabAt(1).select();
        assertEquals("起床", names(scenes));
        scenes.tlSceneFilter.getTabAt(2).select();
        assertEquals("", names(scenes));
    }

    @Test
    public void runningAManualSceneChangesItsDevicesOnTheServer() {
        SceneFragment scenes = scenes();
        // Taps the third row, "全关". Running it must switch the 插座 device's state to "off" on the
        // server.
        tap(scenes.rvScenes, 2, 0);
        await(() -> "off".equals(server.attrValue(server.deviceNamed("插座"), "state")));
    }

    /** The first page of the action chooser, once its first two rows are shown. */
    RecyclerView chooserPage(StrategyActionChooseActivity chooser) {
        // The pager fills its pages after loading. The test waits for a page and then for row 1 to
        // be bound, so row 0 is surely on screen.
        await(() -> chooser.pagerAdapter != null && chooser.vpDevices.getChildCount() > 0);
        RecyclerView page = chooser.vpDevices.getChildAt(0).findViewById(R.id.rv_choose_pager);
        await(() -> page.findViewHolderForAdapterPosition(1) != null);
        return page;
    }

    /** Picks the first device in the action chooser and returns it to the scene screen. */
    void chooseFirstDevice(Activity scene, View addDevice) {
        addDevice.performClick();
        Intent started = started(scene, StrategyActionChooseActivity.class);
        StrategyActionChooseActivity chooser = launch(StrategyActionChooseActivity.class, started);
        RecyclerView page = chooserPage(chooser);
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        chooser.tvActionBarFunc.performClick();
        // Confirming in the chooser finishes it at once, without waiting on the server.
        assertTrue(chooser.isFinishing());
        returnResult(scene, started, chooser);
    }

    @Test
    public void aChooserRowReboundToAnotherDeviceLeavesTheFirstOnesCheck() {
        signIn();
        SceneAddActivity add = launch(SceneAddActivity.class);
        add.clAddExecuteDevice.performClick();
        RecyclerView page = chooserPage(launch(StrategyActionChooseActivity.class, started(add, StrategyActionChooseActivity.class)));
        DeviceChooseAdapter adapter = (DeviceChooseAdapter) page.getAdapter();
        // The row bound to device 0 is checked and then bound to device 1.
        BaseViewHolder row = (BaseViewHolder) page.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.checkbox).performClick();
        adapter.onBindViewHolder(row, 1); // as scrolling recycles the row for the next device
        // The check must stay with device 0's data item, not with the recycled view.
        assertTrue(adapter.getData().get(0).isChecked);
    }

    /**
     * Opens the trigger-type dialog and taps row type. Row 1 makes a timed scene and row 2 a
     * condition scene.
     */
    void pickTriggerType(SceneAddActivity add, int type) {
        add.clTriggerType.performClick();
        RecyclerView types = dialogView().findViewById(R.id.rv_trigger_type);
        tap(types, type, 0);
    }

    @Test
    public void savingWithNoNameShowsTheCodesMessage() {
        signIn();
        SceneAddActivity add = launch(SceneAddActivity.class);
        add.tvActionBarFunc.performClick();
        // With the name empty, saving is refused before any request with this toast.
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createATimedSceneWithADevice() {
        signIn();
        SceneAddActivity add = launch(SceneAddActivity.class);
        add.etSceneName.setText("晚安");
        pickTriggerType(add, 1);
        add.clRepeatPeriod.performClick();
        // Choosing Monday is saved as day "2".
        dialogView().findViewById(R.id.tv_monday).performClick();
        dialogView().findViewById(R.id.tv_confirm).performClick();
        add.clStartTime.performClick();
        // Confirms the start-time picker at its default.
        dialogView().findViewById(R.id.tv_confirm).performClick();
        chooseFirstDevice(add, add.clAddExecuteDevice);
        add.tvActionBarFunc.performClick();
        await(add::isFinishing);
        JsonObject saved = server.strategyNamed("晚安");
        // Trigger row 1 picked above is saved as triggerType "1".
        assertEquals("1", saved.getAsJsonObject("iotStrategy").get("triggerType").getAsString());
        assertEquals("2", saved.getAsJsonObject("iotStrategyTimer").get("day").getAsString());
        assertEquals(1, saved.getAsJsonArray("iotStrategyActions").size());
    }

    @Test
    public void createAConditionSceneWithADevice() {
        signIn();
        SceneAddActivity add = launch(SceneAddActivity.class);
        add.etSceneName.setText("太冷了");
        pickTriggerType(add, 2);
        add.clAddTriggerCondition.performClick();
        Intent started = started(add, ConditionChooseActivity.class);
        ConditionChooseActivity condition = launch(ConditionChooseActivity.class, started);
        // The device list loads asynchronously, so each poll runs later() and clicks again until
        // its dialog is showing.
        await(() -> {
            later();
            condition.clDevice.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        tapRow(dialogView().findViewById(R.id.rv_devices), "温湿度传感器");
        condition.clDeviceAttr.performClick();
        tapRow(dialogView().findViewById(R.id.rv_device_attrs), "温度");
        condition.clDeviceValue.performClick();
        View value = dialogView();
        com.oblatix.widget.picker.PickerView operator = value.findViewById(R.id.pv_condition);
        // Operator row 1 is saved as "lt", and the threshold "10" as numberValue 10.0.
        operator.setCurrentItem(1);
        operator.notifySelected();
        ((android.widget.EditText) value.findViewById(R.id.et_threshold)).setText("10");
        value.findViewById(R.id.tv_confirm).performClick();
        condition.tvActionBarFunc.performClick();
        assertTrue(condition.isFinishing());
        returnResult(add, started, condition);

        chooseFirstDevice(add, add.clAddExecuteDevice);
        add.tvActionBarFunc.performClick();
        await(add::isFinishing);
        JsonObject sensor = server.strategyNamed("太冷了").getAsJsonArray("iotStrategyTriggerSensors").get(0).getAsJsonObject();
        assertEquals("temperature", sensor.get("attrCode").getAsString());
        assertEquals("lt", sensor.get("operator").getAsString());
        assertEquals(10.0, sensor.get("numberValue").getAsDouble(), 0.001);
    }

    /** Opens the row's chooser and taps the entry that shows the text. */
    void pick(View row, int list, String text) {
        later();
        row.performClick();
        tapRow(dialogView().findViewById(list), text);
    }

    @Test
    public void aConditionIsRefusedUntilItsDevicesAttributeHasAValue() {
        signIn();
        ConditionChooseActivity condition = launch(ConditionChooseActivity.class);
        ConditionChoosePresenter presenter = (ConditionChoosePresenter) condition.presenter;
        await(() -> !presenter.filteredDevices.isEmpty());
        pick(condition.clDevice, R.id.rv_devices, "人体传感器");
        pick(condition.clDeviceAttr, R.id.rv_device_attrs, "有人");
        // Picking the 照度 attribute after 有人 leaves a condition with no value, so saving must show
        // the toast and keep the screen open.
        pick(condition.clDeviceAttr, R.id.rv_device_attrs, "照度");
        condition.tvActionBarFunc.performClick();
        assertEquals("请选择触发条件", ShadowToast.getTextOfLatestToast());
        assertFalse(condition.isFinishing());

        pick(condition.clDeviceAttr, R.id.rv_device_attrs, "有人");
        // Changing the device resets the attribute label to "请选择", so saving is still refused.
        pick(condition.clDevice, R.id.rv_devices, "温湿度传感器");
        assertEquals("请选择", condition.tvDeviceAttr.getText().toString());
        later();
        condition.tvActionBarFunc.performClick();
        assertFalse(condition.isFinishing());
    }

    /**
     * Signs in, looks up the strategy's id on the server by name, and opens its detail. It waits
     * until the name shows, so the detail has loaded.
     */
    SceneDetailActivity detailOf(String name) {
        signIn();
        int id = server.strategyNamed(name).getAsJsonObject("iotStrategy").get("strategyId").getAsInt();
        SceneDetailActivity detail = launch(SceneDetailActivity.class, new Intent().putExtra("strategy_id", id));
        await(() -> name.contentEquals(detail.tvStrategyName.getText()));
        return detail;
    }

    @Test
    public void editingASceneNameAndDevices() {
        SceneDetailActivity detail = detailOf("全关");
        // The action-bar button toggles editing on before any field can be changed.
        detail.tvActionBarFunc.performClick();
        assertTrue(detail.editMode);
        later();
        detail.clStrategyName.performClick();
        Intent started = started(detail, SceneNameActivity.class);
        SceneNameActivity rename = launch(SceneNameActivity.class, started);
        rename.etName.setText("全部关闭");
        rename.tvActionBarFunc.performClick();
        returnResult(detail, started, rename);
        chooseFirstDevice(detail, detail.clAddExecuteDevice);
        later();
        detail.tvActionBarFunc.performClick();
        await(() -> server.strategyNamed("全部关闭") != null);
        // The scene gets the chosen device in addition to the one it already had, giving 2
        // actions.
        assertEquals(2, server.strategyNamed("全部关闭").getAsJsonArray("iotStrategyActions").size());
    }

    @Test
    public void markingCommonAndAThirdCommonOneIsRefused() {
        SceneDetailActivity detail = detailOf("全关");
        detail.ctbCommonScene.performClick();
        // Waits for the server's answer, which arrives as a toast.
        await(() -> ShadowToast.getLatestToast() != null);
        // After the refusal the server still holds isCommonly "0" and the toggle is back off.
        assertEquals("0", server.strategyNamed("全关").getAsJsonObject("iotStrategy").get("isCommonly").getAsString());
        assertTrue(!detail.ctbCommonScene.toggleOn);
    }

    @Test
    public void deletingAScene() {
        SceneDetailActivity detail = detailOf("全关");
        detail.tvDeleteScene.performClick();
        await(detail::isFinishing);
        assertNull(server.strategyNamed("全关"));
    }
}

package com.oblatix.app.moudle.sceneadd;

import com.jakewharton.rxbinding3.view.RxView;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.scenedetail.StrategyActionAdapter;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import home.IdMatcher;
import app.ui.DialogUtils;
import app.ui.StringUtils;
import decoration.GridSpacingDecoration;
import app.session.SessionManager;
import scene.ActionCollector;
import scene.SceneAddClickHandler;
import scene.SceneAddState;
import scene.SceneAddView;
import app.data.db.DbTaskDispatcher;

/**
 * Screen for building a new scene. It wires each input row to a SceneAddClickHandler code and
 * draws whatever the SceneAddState presenter pushes back through SceneAddView.
 */
public class SceneAddActivity extends BaseActivity implements SceneAddView {
    /** Read by DbTaskDispatcher for the callbacks of this screen. */
    public static final int MODE = 0;

    public static final int DEFAULT_VALUE = 0;
    @BindView(2131230957)
    public EditText etSceneName;
    @BindView(2131230854)
    public ConstraintLayout clAddExecuteDevice;
    @BindView(2131230877)
    public ConstraintLayout clRepeatPeriod;
    @BindView(2131230883)
    public ConstraintLayout clStartTime;
    @BindView(2131230887)
    public ConstraintLayout clTriggerMethod;
    @BindView(2131230886)
    public ConstraintLayout clTriggerCondition;
    @BindView(2131230856)
    public ConstraintLayout clAddTriggerCondition;
    @BindView(2131230888)
    public ConstraintLayout clTriggerType;
    @BindView(2131231054)
    public ImageView ivRepeatPeriodOpen;
    @BindView(2131231068)
    public ImageView ivStartTimeOpen;
    @BindView(2131231074)
    public ImageView ivTriggerMethodOpen;
    @BindView(2131231075)
    public ImageView ivTriggerTypeOpen;
    @BindView(2131231095)
    public LinearLayoutCompat llAuto;
    @BindView(2131231097)
    public LinearLayoutCompat llCondition;
    @BindView(2131230972)
    public FrameLayout flActionBarLeft;
    @BindView(2131231220)
    public RecyclerView rvDevices;
    @BindView(2131231360)
    public TextView tvActionBarTitle;
    @BindView(2131231359)
    public TextView tvActionBarFunc;
    @BindView(2131231442)
    public TextView tvQuickTagGohome;
    @BindView(2131231443)
    public TextView tvQuickTagLeavehome;
    @BindView(2131231440)
    public TextView tvQuickTagAllon;
    @BindView(2131231441)
    public TextView tvQuickTagDeployment;
    @BindView(2131231439)
    public TextView tvQuickTagAlloff;
    @BindView(2131231455)
    public TextView tvSceneRepeatPeriod;
    @BindView(2131231457)
    public TextView tvSceneStartTime;
    @BindView(2131231458)
    public TextView tvTriggerCondition;
    @BindView(2131231477)
    public TextView tvTriggerMethod;
    @BindView(2131231479)
    public TextView tvTriggerType;
    @BindView(2131231404)
    public TextView tvExecuteDeviceStatus;
    @BindView(2131230906)
    public CustomToggleButton ctbCommonScene;
    public StrategyActionAdapter adapter;

    @Override
    public d_2 createPresenter() {
        return new SceneAddState(this);
    }

    @Override
    public void initData() {
        // Each row's stream goes through throttleFirst over 1000 ms, so only the first event in
        // any one-second window reaches its handler and a double tap fires once. The same handler
        // class serves every view, so the integer code is what tells them apart. The scene-name
        // text stream below is not throttled, so code 7 sees every edit, and the toggle listener
        // is not throttled either.
        RxView.clicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 0));
        RxView.clicks(tvActionBarFunc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 6));
        //情景名称
        SessionManager.textChanges(etSceneName)
                .subscribe(new SceneAddClickHandler(this, 7));
        //一键触发
        RxView.clicks(tvQuickTagGohome).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 8));
        RxView.clicks(tvQuickTagLeavehome).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 9));
        RxView.clicks(tvQuickTagAllon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 10));
        RxView.clicks(tvQuickTagAlloff).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 11));
        RxView.clicks(tvQuickTagDeployment).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 12));
        //普通场景
        ctbCommonScene.setOnToggleChanged(new SceneAddClickHandler(this, 13));
        //触发类型
        RxView.clicks(clTriggerType).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 14));
        //重复周期
        RxView.clicks(clRepeatPeriod).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 1));
        //开始时间
        RxView.clicks(clStartTime).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 2));
        //触发方式
        RxView.clicks(clTriggerMethod).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 3));
        //触发条件
        RxView.clicks(clAddTriggerCondition).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 4));
        //执行设备
        RxView.clicks(clAddExecuteDevice).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneAddClickHandler(this, 5));
        //删除执行设备
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside an item deletes; taps elsewhere in the cell are
                // ignored.
                if (view.getId() == R.id.iv_device_icon_delete) {
                    SceneAddState s = (SceneAddState) presenter;
                    // The emptiness check does not bound position. The position indexes s.devices
                    // directly, so the adapter must be showing that list in the same order.
                    if (!SessionManager.isListEmpty(s.devices)) {
                        // Read the id before removing the device. The actions for it are matched
                        // by this id, and after the removal the same index would point at a
                        // different device.
                        int deviceId = s.devices.get(position).deviceId;
                        // Actions go first so that none is left for a device no longer listed.
                        // Redrawing afterwards also updates the device count label.
                        s.actions.removeIf(new IdMatcher(deviceId, 1));
                        s.devices.remove(position);
                        ((SceneAddView) s.view).showDevices(s.devices);
                    }
                }
            }
        });


    }

    @Override
    public void initEvent() {
        // The title and the right-hand function button are set once here, and the button is made
        // visible.
        tvActionBarTitle.setText(2131623968);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(2131624209);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_add;
    }

    @Override
    public void initView() {}

    public void initParams() {}


    @Override
    public void showRepeatText(String repeatText) {
        // Null or empty text falls back to the "选择" placeholder instead of keeping the previous
        // value.
        if (!TextUtils.isEmpty(repeatText)) {
            tvSceneRepeatPeriod.setText(repeatText);
        } else {
            tvSceneRepeatPeriod.setText("选择");
        }
    }

    @Override
    public void setCommonlyChecked(boolean checked) {
        if (checked) {
            ctbCommonScene.setToggleOn(true);
        } else {
            ctbCommonScene.setToggleOff(true);
        }
    }

    @Override
    public void showTriggerType(String triggerType) {
        // "2" shows only the condition panel and "1" only the auto panel. Any other value, null
        // included, hides both. The label is set from Strategy.getTriggerTypeName in every case.
        if (TextUtils.equals(triggerType, "2")) {
            llAuto.setVisibility(View.GONE);
            llCondition.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(triggerType, "1")) {
            llCondition.setVisibility(View.GONE);
            llAuto.setVisibility(View.VISIBLE);
        } else {
            llAuto.setVisibility(View.GONE);
            llCondition.setVisibility(View.GONE);
        }
        String triggerTypeName = Strategy.getTriggerTypeName(triggerType);
        tvTriggerType.setText(triggerTypeName);

    }

    @Override
    public void showSceneName(String sceneName) {
        // This fills the trigger-condition row, whatever the method name says. Empty or null text
        // hides the whole row instead of showing it blank.
        if (TextUtils.isEmpty(sceneName)) {
            clTriggerCondition.setVisibility(View.GONE);
        } else {
            clTriggerCondition.setVisibility(View.VISIBLE);
            tvTriggerCondition.setText(sceneName);
        }
    }

    @Override
    public void showTriggerTypeNames(String[] triggerTypeNames) {
        // A null or empty array shows no picker at all.
        if (SessionManager.isArrayEmpty(triggerTypeNames)) {
            return;
        }
        DialogUtils.showTriggerMethodPicker(this.context, Arrays.asList(triggerTypeNames)
                , DbTaskDispatcher.sceneAddSelect);
    }

    @Override
    public void showTriggerTypes(String[] triggerTypes) {
        if (SessionManager.isArrayEmpty(triggerTypes)) {
            return;
        }
        DialogUtils.showTriggerTypePicker(this.context, Arrays.asList(triggerTypes), new SceneAddClickHandler(this, 17));
    }

    @Override
    public void showTime(String time) {
        // Same placeholder rule as showRepeatText.
        if (!TextUtils.isEmpty(time)) {
            tvSceneStartTime.setText(time);
        } else {
            tvSceneStartTime.setText("选择");
        }
    }

    @Override
    public void showDevices(List<Device> list) {
        // Null leaves both the label and the grid untouched. An empty list still shows "未选择" and
        // clears the grid.
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            tvExecuteDeviceStatus
                    .setText(StringUtils.getFormattedString(R.string.two_format_string, list.size()));
        } else {
            tvExecuteDeviceStatus.setText("未选择");
        }
        // The layout manager, decoration and adapter are built only on the first non-null call.
        // Later calls just swap the data, so the spacing decoration is never added twice. The span
        // of 3 in the layout manager and in the decoration must stay equal, or the spacing
        // misaligns.
        if (adapter == null) {
            RecyclerView.LayoutManager manager = new GridLayoutManager(context, 3);
            ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
            rvDevices.setLayoutManager(manager);
            GridSpacingDecoration d = new GridSpacingDecoration(3
                    , getResources().getDimensionPixelOffset(R.dimen.decoration_min_space), true);
            rvDevices.addItemDecoration(d);
            adapter = new StrategyActionAdapter(list);
            adapter.editMode=true;
            rvDevices.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must both be 3 for a trigger condition, or both be 4 for
        // execute devices. Any other pair is ignored.
        if (requestCode == 3 && resultCode == 3) {
            if (data != null) {
                StrategyTrigger strategyTrigger = (StrategyTrigger) data
                        .getSerializableExtra("condition_device");
                StrategyTriggerSensor attr = (StrategyTriggerSensor) data
                        .getSerializableExtra("condition_device_attr");
                // Both extras are required. If either is missing, the stored trigger and its text
                // stay as they were.
                if (strategyTrigger != null && attr != null) {
                    SceneAddState s = (SceneAddState) presenter;
                    s.strategyTrigger = strategyTrigger;
                    s.triggerSensor = attr;
                    // Builds the condition text, and spaceName with its "的" is dropped when empty.
                    // For example, spaceName "A", deviceTypeName "B" and a non-empty changeTo give
                    // "当A的B触发时". With an empty changeTo, attrName "T" and numberValue 30, it gives
                    // "当A的BT", then the operator text, then "30".
                    StringBuilder b = new StringBuilder();
                    b.append("当");
                    if (!TextUtils.isEmpty(s.strategyTrigger.spaceName)) {
                        b.append(s.strategyTrigger.spaceName+"的");
                    }
                    b.append(s.strategyTrigger.deviceTypeName);
                    if (!TextUtils.isEmpty(s.triggerSensor.changeTo)) {
                        b.append("触发时");
                    } else {
                        b.append(s.triggerSensor.attrName);
                        b.append(StrategyTriggerSensor.getOperatorDesc(s.triggerSensor.operator));
                        b.append(s.triggerSensor.numberValue);
                    }
                    String str = b.toString();
                    ((SceneAddView) s.view).showSceneName(str);
                }
            }
        } else if (requestCode == 4
                && resultCode == 4) {
            if (data != null) {
                ArrayList<Device> devices = (ArrayList<Device>) data
                        .getSerializableExtra("strategy_action");
                SceneAddState s = (SceneAddState) presenter;
                // Both lists are cleared first, so the returned selection replaces the earlier one
                // instead of adding to it.
                s.actions.clear();
                s.devices.clear();
                if (devices != null) {
                    s.devices.addAll(devices);
                    if (!SessionManager.isListEmpty(s.devices)) {
                        // Each returned device is passed with the state to ActionCollector, which
                        // refills the actions cleared above.
                        s.devices.stream().forEach(new ActionCollector(s));
                    }
                    ((SceneAddView) s.view).showDevices(s.devices);
                }
            }
        }
    }
}

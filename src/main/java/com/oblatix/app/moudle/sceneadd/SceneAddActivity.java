/*
 * Builds the add-scene form. The activity wires each control to a `SceneAddClickHandler`
 * identified by an integer code, and the `SceneAddState` presenter calls back through the
 * `SceneAddView` methods to redraw labels, pickers and the device grid. The presenter's `devices`
 * and `actions` lists are shared state. The grid's delete handler and `onActivityResult` change
 * those lists directly and then redraw through `presenter.view.showDevices`. Trigger conditions
 * and executing devices come back from other screens as `Serializable` intent extras. Those
 * results are accepted only when the request code and the result code are both 3 or both 4.
 */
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
 * Binds itself as the view of the presenter that it creates, so the presenter and this activity
 * hold references to each other.
 */
public class SceneAddActivity extends BaseActivity<SceneAddState> implements SceneAddView {
    /** Read by DbTaskDispatcher for the callbacks of this screen. */
    public static final int MODE = 0;

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.et_scene_name)
    public EditText etSceneName;
    @BindView(R.id.cl_add_execute_device)
    public ConstraintLayout clAddExecuteDevice;
    @BindView(R.id.cl_repeat_period)
    public ConstraintLayout clRepeatPeriod;
    @BindView(R.id.cl_start_time)
    public ConstraintLayout clStartTime;
    @BindView(R.id.cl_trigger_method)
    public ConstraintLayout clTriggerMethod;
    @BindView(R.id.cl_trigger_condition)
    public ConstraintLayout clTriggerCondition;
    @BindView(R.id.cl_add_trigger_condition)
    public ConstraintLayout clAddTriggerCondition;
    @BindView(R.id.cl_trigger_type)
    public ConstraintLayout clTriggerType;
    @BindView(R.id.iv_repeat_period_open)
    public ImageView ivRepeatPeriodOpen;
    @BindView(R.id.iv_start_time_open)
    public ImageView ivStartTimeOpen;
    @BindView(R.id.iv_trigger_method_open)
    public ImageView ivTriggerMethodOpen;
    @BindView(R.id.iv_trigger_type_open)
    public ImageView ivTriggerTypeOpen;
    @BindView(R.id.ll_auto)
    public LinearLayoutCompat llAuto;
    @BindView(R.id.ll_condition)
    public LinearLayoutCompat llCondition;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.tv_quick_tag_gohome)
    public TextView tvQuickTagGohome;
    @BindView(R.id.tv_quick_tag_leavehome)
    public TextView tvQuickTagLeavehome;
    @BindView(R.id.tv_quick_tag_allon)
    public TextView tvQuickTagAllon;
    @BindView(R.id.tv_quick_tag_deployment)
    public TextView tvQuickTagDeployment;
    @BindView(R.id.tv_quick_tag_alloff)
    public TextView tvQuickTagAlloff;
    @BindView(R.id.tv_scene_repeat_period)
    public TextView tvSceneRepeatPeriod;
    @BindView(R.id.tv_scene_start_time)
    public TextView tvSceneStartTime;
    @BindView(R.id.tv_trigger_condition)
    public TextView tvTriggerCondition;
    @BindView(R.id.tv_trigger_method)
    public TextView tvTriggerMethod;
    @BindView(R.id.tv_trigger_type)
    public TextView tvTriggerType;
    @BindView(R.id.tv_execute_device_status)
    public TextView tvExecuteDeviceStatus;
    @BindView(R.id.ctb_common_scene)
    public CustomToggleButton ctbCommonScene;
    /**
     * Created lazily by the first non-null `showDevices` call and reused on every later call, so
     * it stays null until devices are first shown.
     */
    public StrategyActionAdapter adapter;

    @Override
    public SceneAddState createPresenter() {
        return new SceneAddState(this);
    }

    @Override
    public void initData() {
        // Code 0 is the back button and code 6 the save text. Text changes on the name field go
        // through `SessionManager.textChanges` without throttling, so every edit reaches handler
        // 7.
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
            // The position arrives from the `BaseQuickAdapter` child-click callback.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside an item deletes; taps elsewhere in the cell are
                // ignored.
                if (view.getId() == R.id.iv_device_icon_delete) {
                    // The emptiness check does not bound position. The position indexes presenter.devices
                    // directly, so the adapter must be showing that list in the same order.
                    if (!SessionManager.isListEmpty(presenter.devices)) {
                        // The id is read before the device is removed, because the removal at this
                        // position would otherwise lose it.
                        int deviceId = presenter.devices.get(position).deviceId;
                        // Drops every action that `IdMatcher` matches for this device id, keeping
                        // `actions` in step with `devices`.
                        presenter.actions.removeIf(new IdMatcher(deviceId, 1));
                        presenter.devices.remove(position);
                        // Redraws through the presenter's view reference, which refreshes the
                        // status count and swaps the adapter's data.
                        presenter.view.showDevices(presenter.devices);
                    }
                }
            }
        });


    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.add_scene);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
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
        // The label comes from `Strategy.getTriggerTypeName` whichever branch ran above.
        String triggerTypeName = Strategy.getTriggerTypeName(triggerType);
        tvTriggerType.setText(triggerTypeName);

    }

    @Override
    public void showSceneName(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) {
            clTriggerCondition.setVisibility(View.GONE);
        } else {
            clTriggerCondition.setVisibility(View.VISIBLE);
            tvTriggerCondition.setText(sceneName);
        }
    }

    @Override
    public void showTriggerTypeNames(String[] triggerTypeNames) {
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
        if (!TextUtils.isEmpty(time)) {
            tvSceneStartTime.setText(time);
        } else {
            tvSceneStartTime.setText("选择");
        }
    }

    @Override
    public void showDevices(List<Device> list) {
        if (list == null) {
            return;
        }
        // A non-empty list shows its size through the `two_format_string` resource. For example,
        // three devices format the number 3.
        if (list.size() > 0) {
            tvExecuteDeviceStatus
                    .setText(StringUtils.getFormattedString(R.string.two_format_string, list.size()));
        } else {
            tvExecuteDeviceStatus.setText("未选择");
        }
        if (adapter == null) {
            // `GridLayoutManager` extends `LinearLayoutManager`, so it can be held as one here.
            // The grid has three vertical columns.
            LinearLayoutManager manager = new GridLayoutManager(context, 3);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDevices.setLayoutManager(manager);
            // The decoration is added only while building the adapter. Adding it on every refresh
            // would stack the spacing.
            GridSpacingDecoration decoration = new GridSpacingDecoration(3
                    , getResources().getDimensionPixelOffset(R.dimen.decoration_min_space), true);
            rvDevices.addItemDecoration(decoration);
            adapter = new StrategyActionAdapter(list);
            // Edit mode is set before the adapter is attached.
            adapter.editMode=true;
            rvDevices.setAdapter(adapter);
        } else {
            // Later calls only replace the adapter's data, keeping the same layout manager and
            // decoration.
            adapter.setNewData(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 3) {
            if (data != null) {
                // Both extras must be present before anything is stored. If either is missing, the
                // presenter keeps its previous trigger.
                StrategyTrigger strategyTrigger = (StrategyTrigger) data
                        .getSerializableExtra("condition_device");
                StrategyTriggerSensor attr = (StrategyTriggerSensor) data
                        .getSerializableExtra("condition_device_attr");
                if (strategyTrigger != null && attr != null) {
                    presenter.strategyTrigger = strategyTrigger;
                    presenter.triggerSensor = attr;
                    // Builds the condition text from the stored trigger. A non-empty `spaceName`
                    // adds the space prefix. A non-empty `changeTo` ends the text with the fixed
                    // triggered suffix. Otherwise the attribute name, operator description and
                    // value are appended. For example, with an empty space, device type "D", empty
                    // `changeTo`, attribute "A" and value 30, the text is the prefix, "D", "A",
                    // the operator text and "30".
                    StringBuilder condition = new StringBuilder();
                    condition.append("当");
                    if (!TextUtils.isEmpty(presenter.strategyTrigger.spaceName)) {
                        condition.append(presenter.strategyTrigger.spaceName+"的");
                    }
                    condition.append(presenter.strategyTrigger.deviceTypeName);
                    if (!TextUtils.isEmpty(presenter.triggerSensor.changeTo)) {
                        condition.append("触发时");
                    } else {
                        condition.append(presenter.triggerSensor.attrName);
                        condition.append(StrategyTriggerSensor.getOperatorDesc(presenter.triggerSensor.operator));
                        condition.append(presenter.triggerSensor.numberValue);
                    }
                    // The finished text is displayed through `showSceneName`, which shows the
                    // condition row.
                    presenter.view.showSceneName(condition.toString());
                }
            }
        } else if (requestCode == 4
                && resultCode == 4) {
            if (data != null) {
                // Unchecked cast of the returned extra to a device list.
                ArrayList<Device> devices = (ArrayList<Device>) data
                        .getSerializableExtra("strategy_action");
                // Both lists are cleared before the null check. A result without the extra
                // therefore empties them without redrawing the grid.
                presenter.actions.clear();
                presenter.devices.clear();
                if (devices != null) {
                    presenter.devices.addAll(devices);
                    if (!SessionManager.isListEmpty(presenter.devices)) {
                        // `ActionCollector` runs once for each returned device to rebuild
                        // `presenter.actions` from scratch.
                        presenter.devices.stream().forEach(new ActionCollector(presenter));
                    }
                    presenter.view.showDevices(presenter.devices);
                }
            }
        }
    }
}

/*
 * Shows one scene strategy and lets the user switch into edit mode to change its name, trigger
 * type, timing, trigger condition and the devices it acts on. The presenter holds the data: the
 * current and editing strategy, the trigger, the sensor, the selected devices and their strategy
 * actions. It redraws the screen by calling back through the SceneDetailView methods here. This
 * class writes the presenter's fields directly only for device deletions and for results returned
 * by child screens. Clicks go to SceneDetailClickHandler with a numeric action code, pickers come
 * from DialogUtils, and onAfterInit starts the network loads whose callbacks feed the presenter.
 */
package com.oblatix.app.moudle.scenedetail;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import butterknife.BindView;

import callback.EmptyCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.widget.CustomToggleButton;

import app.session.SessionManager;

import decoration.GridSpacingDecoration;



import home.IdMatcher;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import client.ApiClient;

import request.RequestParams;


import app.scene.detail.DeviceListCallback;
import app.scene.detail.SceneDetailClickHandler;
import app.scene.detail.SceneDetailPresenter;
import app.scene.detail.SceneDetailView;
import app.scene.detail.StrategyDetailCallback;

import observer.RxTransformers;

import app.ui.DialogUtils;
import app.ui.StringUtils;

public class SceneDetailActivity extends BaseActivity<SceneDetailPresenter> implements SceneDetailView {
    /** Read by DbTaskDispatcher for the callbacks of this screen. */
    public static final int MODE = 0;


    public static final int ZERO = 0;
    @BindView(R.id.fl_actionbar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_actionbar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_actionbar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.ctb_common_scene)
    public CustomToggleButton ctbCommonScene;
    @BindView(R.id.tv_scene_trigger_type)
    public TextView tvTriggerType;
    @BindView(R.id.iv_trigger_type_open)
    public ImageView ivTriggerTypeOpen;
    @BindView(R.id.ll_auto)
    public LinearLayoutCompat llAuto;
    @BindView(R.id.tv_scene_repeat_period)
    public TextView tvSceneRepeatPeriod;
    @BindView(R.id.iv_scene_repeat_period_open)
    public ImageView ivRepeatPeriodOpen;
    @BindView(R.id.iv_scene_start_time_open)
    public ImageView ivStartTimeOpen;
    @BindView(R.id.ll_condition)
    public LinearLayoutCompat llCondition;
    @BindView(R.id.tv_trigger_method)
    public TextView tvTriggerMethod;
    @BindView(R.id.iv_trigger_method_open)
    public ImageView ivTriggerMethodOpen;
    @BindView(R.id.tv_scene_trigger_condition)
    public TextView tvTriggerCondition;
    @BindView(R.id.iv_scene_trigger_condition_open)
    public ImageView ivTriggerConditionOpen;
    @BindView(R.id.tv_scene_execute_device_status)
    public TextView tvExecuteDeviceStatus;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    @BindView(R.id.tv_strategy_name)
    public TextView tvStrategyName;
    @BindView(R.id.cl_scene_add_trigger_condition)
    public ConstraintLayout clAddTriggerCondition;
    @BindView(R.id.cl_scene_strategy_name)
    public ConstraintLayout clStrategyName;
    @BindView(R.id.cl_trigger_type)
    public ConstraintLayout clTriggerType;
    @BindView(R.id.cl_scene_start_time)
    public ConstraintLayout clStartTime;
    @BindView(R.id.cl_scene_trigger_method)
    public ConstraintLayout clTriggerMethod;
    @BindView(R.id.cl_scene_trigger_condition)
    public ConstraintLayout clTriggerCondition;
    @BindView(R.id.cl_scene_add_execute_device)
    public ConstraintLayout clAddExecuteDevice;
    @BindView(R.id.cl_scene_repeat_period)
    public ConstraintLayout clRepeatPeriod;
    @BindView(R.id.tv_scene_start_time)
    public TextView tvSceneStartTime;
    @BindView(R.id.tv_delete_scene)
    public TextView tvDeleteScene;
    /**
     * Created on the first non-null showDevices call and reused after that; until then setEditable
     * has no adapter to update.
     */
    public StrategyActionAdapter actionAdapter;
    /**
     * Id of the strategy to show; onAfterInit requests its details only when the id is above zero.
     */
    public int strategyId;
    /**
     * Single flag for the whole screen. The show*Text methods read it to choose between a
     * placeholder row and a hidden row, and the delete-icon handler ignores taps while it is
     * false.
     */
    public boolean editMode = false;

    @Override
    public void initView() {
        // A missing extra yields -1, which onAfterInit treats as no strategy to load.
        strategyId = getIntent().getIntExtra("strategy_id", -1);
    }

    @Override
    public void initData() {
        // Clicks are throttled to one per second
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleFirst passes the first click and drops the rest for 1000 ms, so a double tap
        // opens one picker or screen, not two.
        // The second argument selects the handler's action, and each subscription here passes a
        // different code.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        RxView.clicks(flActionBarLeft).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 0), onError, onComplete, onSubscribe);
        RxView.clicks(tvActionBarFunc).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 3), onError, onComplete, onSubscribe);
        RxView.clicks(clStrategyName).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 4), onError, onComplete, onSubscribe);
        // The toggle is not a click stream, so it is not throttled; it reaches the handler with
        // code 5 through the toggle's own listener.
        ctbCommonScene.setOnToggleChanged(new SceneDetailClickHandler(this, 5));
        RxView.clicks(clTriggerType).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 6), onError, onComplete, onSubscribe);
        RxView.clicks(clRepeatPeriod).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 7), onError, onComplete, onSubscribe);
        RxView.clicks(clStartTime).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 8), onError, onComplete, onSubscribe);
        RxView.clicks(clTriggerMethod).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 9), onError, onComplete, onSubscribe);
        RxView.clicks(clAddTriggerCondition).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 10), onError, onComplete, onSubscribe);
        RxView.clicks(clTriggerCondition).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 11), onError, onComplete, onSubscribe);
        // Codes 1 and 2 are wired last, but each subscription is independent, so the order here
        // has no effect.
        RxView.clicks(clAddExecuteDevice).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 1), onError, onComplete, onSubscribe);
        RxView.clicks(tvDeleteScene).throttleFirst(1000L, unit)
                .subscribe(new SceneDetailClickHandler(this, 2), onError, onComplete, onSubscribe);
        // Receives taps on child views inside device cells. Only the delete icon is handled, and
        // only in edit mode.
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_device_icon_delete:
                        if (editMode) {
                            if (!SessionManager.isListEmpty(presenter.selectedDevices)) {
                                // position indexes presenter.selectedDevices, so this relies on the
                                // adapter showing that list in the same order.
                                int deviceId = presenter.selectedDevices.get(position).deviceId;
                                // Removes the strategy actions matched by the device id (IdMatcher
                                // with 2) before removing the device itself, so the two presenter
                                // lists stay in step.
                                presenter.strategyActions.removeIf(new IdMatcher(deviceId, 2));
                                // Removes by int index, so the element at position goes; a stale
                                // position past the end would throw.
                                presenter.selectedDevices.remove(position);
                                // Redraws through showDevices, which updates the count text and
                                // swaps the adapter data.
                                presenter.view.showDevices(presenter.selectedDevices);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initEvent() {
        tvActionBarFunc.setVisibility(View.VISIBLE);
        // Label reads Save while editing and Edit otherwise; setEditable keeps it in sync
        // afterwards.
        tvActionBarFunc.setText(editMode ? R.string.all_save : R.string.all_edit);
    }

    @Override
    public void setEditable(boolean editable) {
        // Every edit affordance follows this one flag: the name row, the add-device and
        // add-condition rows and all arrow icons are visible only while editing.
        editMode = editable;
        tvActionBarFunc.setText(editMode ? R.string.all_save : R.string.all_edit);
        clStrategyName.setVisibility(editMode ? View.VISIBLE : View.GONE);
        clAddExecuteDevice.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivTriggerTypeOpen.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivRepeatPeriodOpen.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivStartTimeOpen.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivTriggerMethodOpen.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivTriggerMethodOpen.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivTriggerConditionOpen.setVisibility(editMode ? View.VISIBLE : View.GONE);
        clAddExecuteDevice.setVisibility(editMode ? View.VISIBLE : View.GONE);
        clAddTriggerCondition.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The adapter may not exist yet if devices have not arrived; showDevices copies editMode
        // into it when it is built, so the flag is not lost.
        if (actionAdapter != null) {
            actionAdapter.editMode = editMode;
            actionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStrategy(Strategy strategy) {
        // A null strategy leaves the screen as it is, including the current edit mode.
        if (strategy == null) {
            return;
        }
        tvActionBarTitle.setText(strategy.name);
        tvStrategyName.setText(strategy.name);
        if (strategy.isCommon()) {
            ctbCommonScene.setToggleOn(true);
        } else {
            ctbCommonScene.setToggleOff(true);
        }
        tvTriggerType.setText(Strategy.getTriggerTypeName(strategy.triggerType));
        // Sets the type label again and shows the section that matches the code.
        showTriggerTypeText(strategy.triggerType);
        // Every loaded strategy puts the screen back into read-only mode, hiding the edit rows and
        // icons.
        setEditable(false);
    }

    @Override
    public void showTriggerTypeNames(String[] triggerTypeNames) {
        // A null or empty array shows no picker.
        if (SessionManager.isArrayEmpty(triggerTypeNames)) {
            return;
        }
        // The choice goes to EmptyCallback.INSTANCE, not to a SceneDetailClickHandler as in
        // showTriggerTypes.
        DialogUtils.showTriggerMethodPicker(this.context, Arrays.asList(triggerTypeNames), EmptyCallback.INSTANCE);
    }

    @Override
    public void showRepeatText(String text) {
        // Three cases: non-empty text is shown in a visible row; empty text in edit mode shows the
        // row with a placeholder so it can be tapped; empty text outside edit mode hides the row.
        if (!TextUtils.isEmpty(text)) {
            tvSceneRepeatPeriod.setText(text);
            clRepeatPeriod.setVisibility(View.VISIBLE);
        } else {
            if (editMode) {
                clRepeatPeriod.setVisibility(View.VISIBLE);
                tvSceneRepeatPeriod.setText("选择");
            } else {
                clRepeatPeriod.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTriggerTypeText(String typecode) {
        // "2" shows the condition section and "1" the auto section. Any other value, including
        // null, hides both; for example, "1" makes llAuto visible and llCondition gone.
        if (TextUtils.equals(typecode, "2")) {
            llCondition.setVisibility(View.VISIBLE);
            llAuto.setVisibility(View.GONE);
        } else if (TextUtils.equals(typecode, "1")) {
            llAuto.setVisibility(View.VISIBLE);
            llCondition.setVisibility(View.GONE);
        } else {
            llAuto.setVisibility(View.GONE);
            llCondition.setVisibility(View.GONE);
        }
        // Turns the code into its display name, so the label matches the section just shown.
        tvTriggerType.setText(Strategy.getTriggerTypeName(typecode));
    }

    @Override
    public void showTriggerTypes(String[] triggerTypes) {
        if (SessionManager.isArrayEmpty(triggerTypes)) {
            return;
        }
        // The picked type goes back through a handler with code 13.
        DialogUtils.showTriggerTypePicker(context, Arrays.asList(triggerTypes), new SceneDetailClickHandler(this, 13));
    }

    @Override
    public void showTimeText(String time) {
        // Same three-way rule as showRepeatText, applied to the start time row.
        if (!TextUtils.isEmpty(time)) {
            tvSceneStartTime.setText(time);
            clStartTime.setVisibility(View.VISIBLE);
        } else {
            if (editMode) {
                clStartTime.setVisibility(View.VISIBLE);
                tvSceneStartTime.setText("选择");
            } else {
                clStartTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTriggerSensorText(String sensor) {
        // Same three-way rule as showRepeatText, applied to the trigger condition row.
        if (!TextUtils.isEmpty(sensor)) {
            clTriggerCondition.setVisibility(View.VISIBLE);
            tvTriggerCondition.setText(sensor);
        } else {
            if (editMode) {
                clTriggerCondition.setVisibility(View.VISIBLE);
                tvTriggerCondition.setText("选择");
            } else {
                clTriggerCondition.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDevices(List<Device> devicelist) {
        // Null leaves the count text and the grid unchanged. An empty list shows the not-selected
        // text and an empty grid.
        if (devicelist == null) {
            return;
        }
        if (devicelist.size() > 0) {
            // For example, three devices fill the selected_strategy_action format with 3.
            tvExecuteDeviceStatus.setText(StringUtils.getFormattedString(R.string.selected_strategy_action, devicelist.size()));
        } else {
            tvExecuteDeviceStatus.setText("未选择");
        }
        // The first call builds a 3-column vertical grid with dp_10 spacing and the adapter. Later
        // calls reuse them and only swap data, so the spacing decoration is added just once.
        if (actionAdapter == null) {
            GridLayoutManager devicesLayoutManager = new GridLayoutManager(this.context, 3);
            devicesLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(devicesLayoutManager);
            rvDevices.addItemDecoration(new GridSpacingDecoration(3, getResources().getDimensionPixelOffset(R.dimen.dp_10), true));
            actionAdapter = new StrategyActionAdapter(devicelist);
            actionAdapter.editMode = editMode;
            rvDevices.setAdapter(actionAdapter);
        } else {
            actionAdapter.editMode = editMode;
            // editMode is copied before setNewData so the rebound cells show or hide their delete
            // badge correctly.
            actionAdapter.setNewData(devicelist);
        }
    }

    @Override
    public void setStrategyEnabled(boolean enabled) {
        if (enabled) {
            ctbCommonScene.setToggleOn(true);
        } else {
            ctbCommonScene.setToggleOff(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must match in pairs: 3 for the trigger condition, 4 for the
        // device selection, 6 for the name. Any other pair is ignored, including a child screen
        // that returns a different result code.
        if (requestCode == 3 && resultCode == 3) {
            if (data != null) {
                StrategyTrigger conditionTimeTrigger = (StrategyTrigger) data.getSerializableExtra("condition_device");
                StrategyTriggerSensor sensor = (StrategyTriggerSensor) data.getSerializableExtra("condition_device_attr");
                // Both extras are required; if either is missing, the presenter's trigger and
                // sensor stay unchanged.
                if (conditionTimeTrigger != null && sensor != null) {
                    presenter.trigger = conditionTimeTrigger;
                    // The chained assignment copies the current strategy's id into the trigger and
                    // then into the sensor, tying both to this strategy; presenter.currentStrategy
                    // must be non-null here.
                    Integer currentStrategyId = conditionTimeTrigger.strategyId = presenter.currentStrategy.strategyId;
                    presenter.triggerSensor = sensor;
                    sensor.strategyId = currentStrategyId;
                    // Picking a condition sets the editing strategy's trigger type to "2", the
                    // code that showTriggerTypeText maps to the condition section.
                    presenter.editingStrategy.triggerType = "2";
                    String conditionText = presenter.describeCondition(conditionTimeTrigger, sensor);
                    presenter.view.showTriggerSensorText(conditionText);
                }
            }
        } else if (requestCode == 4 && resultCode == 4) {
            if (data != null) {
                // Unchecked cast; the extra must be an ArrayList of Device or null.
                ArrayList<Device> strategyActions = (ArrayList<Device>) data.getSerializableExtra("strategy_action");
                // Both lists are cleared even when the extra is null, so a result without devices
                // empties the selection without redrawing the grid.
                presenter.selectedDevices.clear();
                presenter.strategyActions.clear();
                if (strategyActions != null) {
                    presenter.selectedDevices.addAll(strategyActions);
                    presenter.refreshSelectedDevices();
                    presenter.view.showDevices(presenter.selectedDevices);
                }
            }
        } else if (requestCode == 6 && resultCode == 6) {
            if (data != null) {
                // The name is written as is, even if null, to both labels and to the editing
                // strategy.
                String strategyName = data.getStringExtra("strategy_name");
                tvActionBarTitle.setText(strategyName);
                tvStrategyName.setText(strategyName);
                Strategy editingStrategy = presenter.editingStrategy;
                // Without an editing strategy only the labels change.
                if (editingStrategy != null) {
                    editingStrategy.name = strategyName;
                }
            }
        }
    }

    @Override
    public SceneDetailPresenter createPresenter() {
        return new SceneDetailPresenter(this);
    }

    @Override
    public void onAfterInit() {
        // The -1 default skips the detail request and goes straight to the device list.
        if (strategyId > 0) {
            presenter.view.showLoading();
            Observable strategyDetail;
            synchronized (ApiService.class) {
                RequestParams params = new RequestParams();
                params.put("strategyId", strategyId);
                strategyDetail = ApiClient.getService().getStrategyDetail(params).compose(RxTransformers.ioToMain);
            }
            StrategyDetailCallback strategyCallback = new StrategyDetailCallback(presenter);
            // subscribeWith returns the callback, which is registered with the presenter through
            // addDisposable along with the device list request.
            strategyDetail.subscribeWith(strategyCallback);
            presenter.addDisposable(strategyCallback);
        }
        presenter.view.showLoading();
        // The device list is requested on every start, whether or not a strategy id was given.
        Observable<BaseResult<List<Device>>> deviceList = ApiService.getDeviceList();
        DeviceListCallback deviceCallback = new DeviceListCallback(presenter);
        deviceList.subscribeWith(deviceCallback);
        presenter.addDisposable(deviceCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_detail;
    }
}

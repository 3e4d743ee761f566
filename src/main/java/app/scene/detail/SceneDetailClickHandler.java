/*
 * One class serves as the Rx Consumer for the scene detail screen's click streams, as the
 * enable-switch listener and as the dialog selection listener. accept covers indices 0 to 10; any
 * other index falls to a default that opens the condition chooser, and onItemSelected covers 12,
 * 13 and everything else as the time picker. The cases read and write the activity's
 * SceneDetailPresenter fields directly (selected devices, editing strategy, timer, trigger).
 * Network calls are built through ApiClient, subscribed with a callback from this package, and the
 * callback is handed to the presenter. Most cases act only while detailActivity.editMode is true.
 */
package app.scene.detail;

import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import client.ApiClient;

import app.session.SessionManager;
import app.ui.DialogUtils;
import app.ui.StringUtils;


import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyAction;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.Times;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;
import com.oblatix.app.moudle.scenename.SceneNameActivity;
import com.oblatix.app.moudle.strategyactionchoose.StrategyActionChooseActivity;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import observer.RxTransformers;

import api.ApiService;

import scene.DeviceIdMapper;

/**
 * Handles the scene detail screen's clicks, toggle and dialog selections; the index picks the action.
 */
public final class SceneDetailClickHandler implements Consumer, CustomToggleButton.OnToggleListener, DialogUtils.OnSelectListener {

    public final SceneDetailActivity detailActivity;
    public final int index;

    /**
     * The switch has only a default branch, so every index stores the activity. The index is not
     * checked here; unknown values reach the default branches of accept and onItemSelected.
     */
    public SceneDetailClickHandler(SceneDetailActivity detailActivity, int index) {
        this.index = index;
        switch (index) {
            default:
                this.detailActivity = detailActivity;
                break;
        }
    }



    @Override
    public void accept(Object param) {
        // Every branch casts param to Unit, so accept expects Unit emissions; any other type
        // throws ClassCastException.
        switch (index) {
            // Index 0 finishes the activity in any mode.
            case 0: {
                Unit resultEvent = (Unit) param;
                detailActivity.finish();
                break;
            }
            case 1: {
                Unit resultEvent = (Unit) param;
                // Index 1 opens the action chooser for result with request code 4. It passes the
                // strategy id and, when devices are selected, their ids mapped through
                // DeviceIdMapper.DEVICE_ID. Outside edit mode it does nothing.
                if (detailActivity.editMode) {
                    SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                    ArrayList deviceIds = (ArrayList) presenter.selectedDevices.stream().map(DeviceIdMapper.DEVICE_ID).collect(Collectors.toList());
                    Activity activity = presenter.view.getHostActivity();
                    int strategyId = presenter.currentStrategy.strategyId;
                    Intent intent = new Intent(activity, StrategyActionChooseActivity.class);
                    intent.putExtra("strategy_id", strategyId);
                    // With no selected devices the intent carries no action_devices key at all,
                    // rather than an empty list.
                    if (!SessionManager.isListEmpty(deviceIds)) {
                        intent.putExtra("action_devices", deviceIds);
                    }
                    activity.startActivityForResult(intent, 4);
                }
                break;
            }
            case 2: {
                Unit resultEvent = (Unit) param;
                // Index 2 deletes the current strategy; without a loaded currentStrategy there is
                // no id, so nothing is sent and no loading view is shown.
                SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                if (presenter.currentStrategy != null) {
                    presenter.view.showLoading();
                    int strategyId = presenter.currentStrategy.strategyId;
                    Observable observable;
                    // Holding the ApiService class lock serialises building the request with other
                    // code that locks the same class; subscribe runs after the lock is released.
                    synchronized (ApiService.class) {
                        JsonObject params = new JsonObject();
                        params.addProperty("strategyId", strategyId);
                        observable = ApiClient.getService().deleteStrategy(params).compose(RxTransformers.ioToMain);
                    }
                    DeleteStrategyCallback callback = new DeleteStrategyCallback(presenter);
                    observable.subscribe(callback);
                    presenter.addDisposable(callback);
                }
                break;
            }
            case 3: {
                Unit resultEvent = (Unit) param;
                // Index 3 turns editing on outside edit mode and validates and saves in edit mode.
                // The checks run in order: empty name, name format, empty trigger type, no
                // actions, then each action's attrs. The first failure shows one toast and stops,
                // so an empty name together with no actions reports only the name.
                if (detailActivity.editMode) {
                    SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                    Strategy editingStrategy = presenter.editingStrategy;
                    // While editingStrategy is still null, before the detail has loaded, the click
                    // does nothing.
                    if (editingStrategy != null) {
                        if (TextUtils.isEmpty(editingStrategy.name)) {
                            SessionManager.showToast("请输入场景名称");
                        } else if (!StringUtils.isValidNickname(presenter.editingStrategy.name)) {
                            SessionManager.showToast(R.string.user_name_format_notice);
                        } else if (TextUtils.isEmpty(presenter.editingStrategy.triggerType)) {
                            SessionManager.showToast("请选择执行方式");
                        } else if (SessionManager.isListEmpty(presenter.strategyActions)) {
                            SessionManager.showToast("请选择执行设备");
                        } else {
                            // Every action needs at least one attribute before saving
                            for (StrategyAction action : presenter.strategyActions) {
                                if (SessionManager.isListEmpty(action.attrs)) {
                                    SessionManager.showToast("请选择执行设备属性");
                                    // return leaves accept at the first action without attributes,
                                    // so no request is sent.
                                    return;
                                }
                            }
                            StrategyDetail detail = new StrategyDetail();
                            detail.iotStrategy = presenter.editingStrategy;
                            detail.iotStrategyActions = presenter.strategyActions;
                            // Only the part for the chosen trigger type is filled. "1" adds the
                            // timer, and "2" adds one-element trigger and sensor lists. Any other
                            // value, such as "0", adds neither.
                            if (TextUtils.equals(presenter.editingStrategy.triggerType, "1")) {
                                detail.iotStrategyTimer = presenter.timer;
                            } else if (TextUtils.equals(presenter.editingStrategy.triggerType, "2")) {
                                detail.iotStrategyTriggers = Collections.singletonList(presenter.trigger);
                                detail.iotStrategyTriggerSensors = Collections.singletonList(presenter.triggerSensor);
                            }
                            presenter.view.showLoading();
                            Observable observable;
                            synchronized (ApiService.class) {
                                observable = ApiClient.getService().saveStrategy(detail).compose(RxTransformers.ioToMain);
                            }
                            SaveStrategyCallback callback = new SaveStrategyCallback(presenter);
                            observable.subscribe(callback);
                            presenter.addDisposable(callback);
                        }
                    }
                } else {
                    detailActivity.setEditable(true);
                }
                break;
            }
            case 4: {
                Unit resultEvent = (Unit) param;
                // Index 4 opens the name editor with request code 6, seeded with the action bar
                // title text rather than editingStrategy.name.
                if (detailActivity.editMode) {
                    Activity activity = detailActivity.activity;
                    String strategyName = detailActivity.tvActionBarTitle.getText().toString();
                    Intent intent = new Intent(activity, SceneNameActivity.class);
                    intent.putExtra("strategy_name", strategyName);
                    activity.startActivityForResult(intent, 6);
                }
                break;
            }
            case 6: {
                Unit resultEvent = (Unit) param;
                // Index 6 offers the raw trigger type values "0", "1" and "2"; a selection made
                // there is read by position.
                if (detailActivity.editMode) {
                    SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                    if (!SessionManager.isArrayEmpty(presenter.triggerTypeValues)) {
                        presenter.view.showTriggerTypes(presenter.triggerTypeValues);
                    }
                }
                break;
            }
            case 7: {
                Unit resultEvent = (Unit) param;
                // Index 7 opens the weekday picker with a new handler of index 12, so the chosen
                // value comes back through onItemSelected case 12.
                if (detailActivity.editMode) {
                    DialogUtils.showWeekdayPicker(detailActivity.context, new SceneDetailClickHandler(detailActivity, 12));
                }
                break;
            }
            case 8: {
                Unit resultEvent = (Unit) param;
                // Index 8 opens the time picker with index 14, which onItemSelected handles in its
                // default branch.
                if (detailActivity.editMode) {
                    DialogUtils.showTimePicker(detailActivity.context, new SceneDetailClickHandler(detailActivity, 14));
                }
                break;
            }
            case 9: {
                Unit resultEvent = (Unit) param;
                if (detailActivity.editMode) {
                    SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                    // Index 9 shows the two names in triggerTypeNames through the deprecated view
                    // method.
                    presenter.view.showTriggerTypeNames(presenter.triggerTypeNames);
                }
                break;
            }
            case 10: {
                Unit resultEvent = (Unit) param;
                if (detailActivity.editMode) {
                    ((SceneDetailPresenter) detailActivity.presenter).openConditionChooser();
                }
                break;
            }
            // Any index without its own case, such as 5 or 11, behaves like index 10 and opens the
            // condition chooser in edit mode.
            default: {
                Unit resultEvent = (Unit) param;
                if (detailActivity.editMode) {
                    ((SceneDetailPresenter) detailActivity.presenter).openConditionChooser();
                }
                break;
            }
        }
    }

    @Override
    public void onToggle(boolean isChecked) {
        SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
        if (presenter.currentStrategy != null) {
            presenter.view.showLoading();
            int strategyId = presenter.currentStrategy.strategyId;
            String isCommonly = isChecked ? "1" : "0";
            Observable observable;
            synchronized (ApiService.class) {
                JsonObject params = new JsonObject();
                params.addProperty("strategyId", strategyId);
                params.addProperty("isCommonly", isCommonly);
                params.addProperty("spaceId", SessionManager.spaceId);
                observable = ApiClient.getService().setCommonlyUsed(params).compose(RxTransformers.ioToMain);
            }
            ToggleStrategyCallback callback = new ToggleStrategyCallback(presenter, isChecked);
            observable.subscribe(callback);
            presenter.addDisposable(callback);
        }
    }

    @Override
    public boolean onItemSelected(Object item, int position) {
        // The index set when the dialog was opened decides whether item or position is used.
        switch (index) {
            case 12: {
                // Case 12: item is a comma-separated day list such as "1,3,5". The text shown
                // comes from formatRepeatDays. Picking forces triggerType "1" and creates a timer
                // for the current strategy if none exists, keeping any time already chosen.
                String repeatDays = (String) item;
                SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                String weekdays = presenter.formatRepeatDays(repeatDays);
                presenter.view.showRepeatText(weekdays);
                // editingStrategy must already be loaded, and currentStrategy too when no timer
                // exists yet; both are dereferenced here.
                presenter.editingStrategy.triggerType = "1";
                if (presenter.timer == null) {
                    presenter.timer = new StrategyTimer();
                    presenter.timer.strategyId = presenter.currentStrategy.strategyId;
                }
                presenter.timer.day = repeatDays;
                return true;
            }
            case 13: {
                SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                // Case 13 maps position 0, 1 or 2 to "0", "1" or "2". Choosing "1" always replaces
                // the timer with a fresh one, which drops earlier day and time picks; the other
                // values leave the timer as it is.
                String triggerType = presenter.triggerTypeValues[position];
                presenter.editingStrategy.triggerType = presenter.triggerTypeValues[position];
                presenter.view.showTriggerTypeText(triggerType);
                if (TextUtils.equals(triggerType, "1")) {
                    presenter.timer = new StrategyTimer();
                    presenter.timer.strategyId = presenter.currentStrategy.strategyId;
                }
                return true;
            }
            default: {
                // Default, reached from the time picker's index 14: item is the time string. It
                // replaces the timer's times with a single entry, so picking twice keeps only the
                // last time. Like case 12, it sets triggerType "1" and keeps the day.
                String time = (String) item;
                SceneDetailPresenter presenter = ((SceneDetailPresenter) detailActivity.presenter);
                presenter.view.showTimeText(time);
                presenter.editingStrategy.triggerType = "1";
                if (presenter.timer == null) {
                    presenter.timer = new StrategyTimer();
                    presenter.timer.strategyId = presenter.currentStrategy.strategyId;
                }
                presenter.timer.times = new ArrayList<>();
                Times times = new Times();
                times.time = time;
                presenter.timer.times.add(times);
                return true;
            }
        }
    }
}

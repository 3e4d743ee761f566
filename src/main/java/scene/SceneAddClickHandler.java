/*
 * One class serves the scene-add screen as an RxJava consumer, a toggle listener and a dialog
 * selection listener, and the type chosen at construction picks the branch. Branches read or write
 * the SceneAddState held as activity.presenter: its strategy, timer, actions, devices and trigger
 * types. Picker branches create a fresh handler of type 15 or 16, whose onItemSelected writes the
 * choice back into that state and view. Network branches build the observable while holding the
 * ApiService.class lock, subscribe a callback, and hand that callback to the presenter through
 * addDisposable.
 */
package scene;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyAction;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.Times;
import com.oblatix.app.moudle.conditionchoose.ConditionChooseActivity;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;
import com.oblatix.app.moudle.strategyactionchoose.StrategyActionChooseActivity;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import api.ApiService;
import app.session.SessionManager;
import constant.WeekdayNames;
import client.ApiClient;
import observer.RxTransformers;
import app.ui.DialogUtils;
import app.ui.StringUtils;

/**
 * Handles clicks, text changes, the "commonly used" toggle and dialog selections of the
 * scene-add screen; {@code type} selects which action runs.
 */
public final class SceneAddClickHandler implements Consumer, CustomToggleButton.OnToggleListener, DialogUtils.OnSelectListener {
    public final int type;

    public final SceneAddActivity activity;

    /**
     * The switch has only a default branch, so every type simply stores the activity.
     */
    public SceneAddClickHandler(SceneAddActivity activity, int type) {
        this.type = type;
        switch (type) {
            default: {
                this.activity = activity;
            }
        }
    }

    @Override
    public void onToggle(boolean checked) {
        SceneAddState presenter = (SceneAddState) activity.presenter;
        // Unchecking only sets the flag to "0" locally. Checking shows loading and asks the server
        // through checkCommonly, with CommonlyCheckCallback receiving the result.
        if (!checked) {
            presenter.strategy.isCommonly = "0";
        } else {
            presenter.view.showLoading();
            Observable observable;
            // Only the creation of the observable runs under the lock; subscribing happens after
            // the lock is released.
            synchronized (ApiService.class) {
                observable = ApiClient.getService().checkCommonly().compose(RxTransformers.ioToMain);
            }
            CommonlyCheckCallback callback = new CommonlyCheckCallback(presenter);
            observable.subscribe(callback);
            presenter.addDisposable(callback);
        }
    }

    /**
     * o is the emitted event, and only type 7 reads it, as the edited text. Any type without its
     * own case, including 15 and 16, falls into the default branch.
     */
    @Override
    public void accept(Object o) {
        switch (type) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // The new handler's type-15 branch of onItemSelected receives the chosen days.
                DialogUtils.showWeekdayPicker(activity.context, new SceneAddClickHandler(activity, 15));
                return;
            }
            case 2: {
                // The type-16 branch receives the chosen time string.
                DialogUtils.showTimePicker(activity.context, new SceneAddClickHandler(activity, 16));
                return;
            }
            case 3: {
                // The names stored on the presenter are displayed through the deprecated
                // showTriggerTypeNames.
                SceneAddState presenter = (SceneAddState) activity.presenter;
                ((SceneAddView) presenter.view).showTriggerTypeNames(presenter.triggerTypeNames);
                return;
            }
            case 4: {
                SceneAddState presenter = (SceneAddState) activity.presenter;
                Activity host = presenter.view.getActivity();
                // Request code 3 identifies the condition chooser's result in the host's
                // onActivityResult.
                host.startActivityForResult(new Intent(host, ConditionChooseActivity.class), 3);
                return;
            }
            case 5: {
                SceneAddState presenter = (SceneAddState) activity.presenter;
                // Collects the id of each device already chosen so they can be passed to the
                // action chooser.
                ArrayList list = (ArrayList) presenter.devices.stream().map(DeviceIdMapper.DEVICE_ID).collect(Collectors.toList());
                Activity host = presenter.view.getActivity();
                Intent intent = new Intent(host, StrategyActionChooseActivity.class);
                // With no chosen devices the extra is left out entirely rather than sent as an
                // empty list.
                if (!SessionManager.isListEmpty(list)) {
                    intent.putExtra("action_devices", list);
                }
                // Request code 4 identifies the action chooser's result.
                host.startActivityForResult(intent, 4);
                return;
            }
            case 6: {
                SceneAddState presenter = (SceneAddState) activity.presenter;
                // Checks run in order and stop at the first failure with a toast: empty name,
                // invalid name format, no trigger type, no actions, then any action without
                // attributes.
                if (TextUtils.isEmpty(presenter.strategy.name)) {
                    SessionManager.showToast("请输入场景名称");
                } else if (!StringUtils.isValidNickname(presenter.strategy.name)) {
                    SessionManager.showToast(R.string.user_name_format_notice);
                } else if (TextUtils.isEmpty(presenter.strategy.triggerType)) {
                    SessionManager.showToast("请选择执行方式");
                } else if (SessionManager.isListEmpty(presenter.actions)) {
                    SessionManager.showToast("请选择执行设备");
                } else {
                    // Every chosen device needs at least one attribute
                    for (StrategyAction action : presenter.actions) {
                        if (SessionManager.isListEmpty(action.attrs)) {
                            SessionManager.showToast("请选择执行设备属性");
                            return;
                        }
                    }
                    StrategyDetail detail = new StrategyDetail();
                    // strategy is the presenter's own object, so these defaults are written into
                    // the screen state before the request is sent.
                    Strategy strategy = presenter.strategy;
                    strategy.sourceType = "app";
                    strategy.strategyType = "entity";
                    strategy.spaceId = SessionManager.spaceId;
                    if (TextUtils.isEmpty(strategy.isCommonly)) {
                        presenter.strategy.isCommonly = "0";
                    }
                    detail.iotStrategy = presenter.strategy;
                    detail.iotStrategyActions = presenter.actions;
                    // Trigger type "1" attaches the timer. Type "2" attaches the trigger and its
                    // sensor as one-element lists. Any other value attaches neither.
                    if (TextUtils.equals(detail.iotStrategy.triggerType, "1")) {
                        detail.iotStrategyTimer = presenter.timer;
                    } else if (TextUtils.equals(presenter.strategy.triggerType, "2")) {
                        detail.iotStrategyTriggers = Collections.singletonList(presenter.strategyTrigger);
                        detail.iotStrategyTriggerSensors = Collections.singletonList(presenter.triggerSensor);
                    }
                    // Loading is shown only after validation passes, so a failed check leaves the
                    // screen interactive.
                    presenter.view.showLoading();
                    Observable observable;
                    synchronized (ApiService.class) {
                        observable = ApiClient.getService().saveStrategy(detail).compose(RxTransformers.ioToMain);
                    }
                    // The callback closes the screen on success and hides loading in both
                    // outcomes.
                    SaveSceneCallback callback = new SaveSceneCallback(presenter);
                    observable.subscribe(callback);
                    presenter.addDisposable(callback);
                }
                return;
            }
            case 7: {
                CharSequence sequence = (CharSequence) o;
                SceneAddState presenter = (SceneAddState) activity.presenter;
                // Each text change overwrites the name, so strategy.name follows the field's
                // latest emitted text.
                presenter.strategy.name = sequence.toString();
                return;
            }
            case 8: {
                // Copies the quick tag's label into the name field; cases 8 to 12 differ only in
                // which label they use.
                activity.etSceneName.setText(activity.tvQuickTagGohome.getText());
                EditText etSceneName = activity.etSceneName;
                // Moves the cursor to the end of the copied text.
                etSceneName.setSelection(etSceneName.getText().length());
                return;
            }
            case 9: {
                activity.etSceneName.setText(activity.tvQuickTagLeavehome.getText());
                EditText etSceneName = activity.etSceneName;
                etSceneName.setSelection(etSceneName.getText().length());
                return;
            }
            case 10: {
                activity.etSceneName.setText(activity.tvQuickTagAllon.getText());
                EditText etSceneName = activity.etSceneName;
                etSceneName.setSelection(etSceneName.getText().length());
                return;
            }
            case 11: {
                activity.etSceneName.setText(activity.tvQuickTagAlloff.getText());
                EditText etSceneName = activity.etSceneName;
                etSceneName.setSelection(etSceneName.getText().length());
                return;
            }
            case 12: {
                activity.etSceneName.setText(activity.tvQuickTagDeployment.getText());
                EditText etSceneName = activity.etSceneName;
                etSceneName.setSelection(etSceneName.getText().length());
                return;
            }
            default: {
                SceneAddState presenter = (SceneAddState) activity.presenter;
                // The trigger-type list is shown only when the presenter holds at least one type.
                if (!SessionManager.isArrayEmpty(presenter.triggerTypes)) {
                    ((SceneAddView) presenter.view).showTriggerTypes(presenter.triggerTypes);
                }
                return;
            }
        }
    }

    @Override
    public boolean onItemSelected(Object o, int position) {
        switch (type) {
            case 15: {
                String days = (String) o;
                SceneAddState presenter = (SceneAddState) activity.presenter;
                // Builds the repeat text from comma-separated weekday numbers (1-based)
                String[] dayValues = days.split(",");
                StringBuilder builder = new StringBuilder();
                // Exactly seven entries show the every-day text whatever their values. Otherwise
                // "1,3,5" yields the "every" prefix, then NAMES[0], NAMES[2] and NAMES[4] joined
                // by the enumeration comma.
                if (dayValues.length == 7) {
                    builder.append("每日");
                } else {
                    for (String value : dayValues) {
                        int day;
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                day = Integer.parseInt(value);
                            } catch (Exception e) {
                                day = -1;
                            }
                        } else {
                            // Empty or non-numeric entries become -1, so the separator is still
                            // appended but no name follows it.
                            day = -1;
                        }
                        if (TextUtils.isEmpty(builder)) {
                            builder.append("每");
                        } else {
                            builder.append("、");
                        }
                        if (day > 0) {
                            builder.append(WeekdayNames.NAMES[day - 1]);
                        }
                    }
                }
                ((SceneAddView) presenter.view).showRepeatText(builder.toString());
                StrategyTimer timer = presenter.timer;
                // The repeat text is shown even without a timer, but the raw days string is stored
                // only when a timer exists.
                if (timer != null) {
                    timer.day = days;
                }
                return true;
            }
            case 16: {
                String time = (String) o;
                SceneAddState presenter = (SceneAddState) activity.presenter;
                ((SceneAddView) presenter.view).showTime(time);
                StrategyTimer timer = presenter.timer;
                if (timer != null) {
                    // Replaces any earlier times, so the timer ends up holding exactly this one
                    // time.
                    timer.times = new ArrayList<>();
                    Times times = new Times();
                    times.time = time;
                    presenter.timer.times.add(times);
                }
                return true;
            }
            default: {
                SceneAddState presenter = (SceneAddState) activity.presenter;
                String[] triggerTypes = presenter.triggerTypes;
                // position indexes triggerTypes, so the dialog must have been built from this same
                // array.
                String triggerType = triggerTypes[position];
                presenter.strategy.triggerType = triggerTypes[position];
                ((SceneAddView) presenter.view).showTriggerType(triggerType);
                return true;
            }
        }
    }
}

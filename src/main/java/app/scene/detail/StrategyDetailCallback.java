/*
 * Handles the strategy-detail response. It copies the parts of StrategyDetail into the presenter
 * and clones the strategy for editing. It then shows the strategy and the timer or condition row
 * that fits its trigger type, and calls bindDevices. The loading view is hidden on success, on an
 * API error and in dispatchError.
 */
package app.scene.detail;

import android.text.TextUtils;

import app.session.SessionManager;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.Times;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

public class StrategyDetailCallback extends ApiObserver {

    public final SceneDetailPresenter presenter;

    public StrategyDetailCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dispatchError(Throwable e) {
        // The base dispatch runs first; hideLoading is then called here as well, so the loading
        // view is hidden whatever the base does.
        super.dispatchError(e);
        presenter.view.hideLoading();
    }

    @Override
    public void onApiError(ApiException ex) {
        presenter.view.hideLoading();
    }

    @Override
    public void onResult(Object response) {
        BaseResult<StrategyDetail> result = ((BaseResult<StrategyDetail>) response);
        StrategyDetail data = result.data;
        if (data != null) {
            presenter.strategyDetail = data;
            presenter.currentStrategy = presenter.strategyDetail.iotStrategy;
            // Without iotStrategy the method hides the loading and returns here, skipping display
            // and bindDevices.
            if (presenter.currentStrategy == null) {
                presenter.view.hideLoading();
                return;
            }
            // Edits go to this clone, while currentStrategy keeps supplying the strategyId for the
            // delete, toggle and timer code.
            presenter.editingStrategy = (Strategy) presenter.currentStrategy.clone();
            presenter.strategyTimer = presenter.strategyDetail.iotStrategyTimer;
            presenter.detailActions = presenter.strategyDetail.iotStrategyActions;
            presenter.triggers = presenter.strategyDetail.iotStrategyTriggers;
            presenter.triggerSensors = presenter.strategyDetail.iotStrategyTriggerSensors;
            // Only the first trigger and the first sensor are kept for editing and saving; any
            // further entries are ignored.
            if (!SessionManager.isListEmpty(presenter.triggers)) {
                presenter.trigger = presenter.triggers.get(0);
            }
            if (!SessionManager.isListEmpty(presenter.triggerSensors)) {
                presenter.triggerSensor = presenter.triggerSensors.get(0);
            }
            // timer starts as the loaded timer object itself, so a day or time pick in the click
            // handler changes strategyTimer too, unless case 13 has replaced timer.
            presenter.timer = presenter.strategyTimer;
            if (presenter.currentStrategy != null) {
                presenter.view.showStrategy(presenter.currentStrategy);
                // For "1", both texts stay null unless the timer has a day and at least one time,
                // and only the first time is shown. For example, day "1,3" with times 08:00 and
                // 20:00 shows formatRepeatDays("1,3") and "08:00".
                if (TextUtils.equals(presenter.currentStrategy.triggerType, "1")) {
                    String weekName = null, timeText = null;
                    if (presenter.strategyTimer != null
                            && !TextUtils.isEmpty(presenter.strategyTimer.day)
                            && !SessionManager.isListEmpty(presenter.strategyTimer.times)) {
                        weekName = presenter.formatRepeatDays(presenter.strategyTimer.day);
                        Times times = presenter.strategyTimer.times.get(0);
                        if (times != null) {
                            timeText = times.time;
                        }
                    }
                    presenter.view.showRepeatText(weekName);
                    presenter.view.showTimeText(timeText);
                } else if (TextUtils.equals(presenter.currentStrategy.triggerType, "2")) {
                    String condition = null;
                    if (!SessionManager.isListEmpty(presenter.triggers)
                            && !SessionManager.isListEmpty(presenter.triggerSensors)) {
                        condition = presenter.describeCondition(presenter.triggers.get(0), presenter.triggerSensors.get(0));
                    } else {
                        condition = "";
                    }
                    presenter.view.showTriggerSensorText(condition);
                }
            }
            // This returns early if the device list has not arrived yet; DeviceListCallback then
            // does the binding.
            SceneDetailPresenter.bindDevices(presenter);
        }
        presenter.view.hideLoading();
    }
}

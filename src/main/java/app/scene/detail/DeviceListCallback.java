/*
 * Handles the device-list response. Each device is passed through DeviceIconConsumer.PARSE_ICON_1
 * and the result is stored in presenter.devices, then bindDevices links the devices to strategy
 * actions. The loading view is hidden whether or not data came back.
 */
package app.scene.detail;

import app.strategy.DeviceIconConsumer;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.List;
import java.util.stream.Collectors;

import network.ApiObserver;

public class DeviceListCallback extends ApiObserver {

    public final SceneDetailPresenter presenter;

    public DeviceListCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
    }

    @Override
    public void onResult(Object response) {
        BaseResult<List<Device>> result = (BaseResult<List<Device>>) response;
        List<Device> devices = result.data;
        if (devices != null) {
            DeviceIconConsumer deviceIconConsumer = DeviceIconConsumer.PARSE_ICON_1;
            // peek runs the consumer on each device while the stream collects, so the stored list
            // holds the same Device objects after the consumer has changed them.
            presenter.devices = (List<Device>) devices.stream().peek(deviceIconConsumer).collect(Collectors.toList());
            // bindDevices returns early until detailActions is loaded as well, so whichever
            // response arrives second, this one or the strategy detail, does the binding.
            SceneDetailPresenter.bindDevices(presenter);
        }
        presenter.view.hideLoading();
    }
}

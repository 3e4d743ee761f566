/*
 * Fetches the home's devices, keeps those that are online and have their state attribute on, and
 * shows them as a flat list in which each room heading comes before that room's rows. The kept
 * devices stay in runningDevices, and switchAllOff sends their ids in one batch-off request. When
 * that request succeeds it posts a device event and calls loadDevices again. Both requests are
 * added to the presenter's disposables, so they end with it.
 */
package device;

import mvp.BasePresenter;

import com.oblatix.app.entity.dto.request.BatchSwitchParam;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.ApiService;
import app.session.SessionManager;
import client.ApiClient;
import deviceitem.DeviceGroup;
import deviceitem.DeviceItem;
import me.drakeet.multitype.Items;
import network.ApiObserver;
import observer.RxTransformers;

/**
 * The devices of the current home that are switched on, grouped by room; they can all be switched
 * off at once.
 */
public class RunningDevicePresenter extends BasePresenter<RunningDeviceView> {
    /**
     * Shared between the two methods: the last successful load fills it and switchAllOff reads it;
     * a failed load leaves it unchanged.
     */
    public final List<Device> runningDevices = new ArrayList<>();

    public RunningDevicePresenter(RunningDeviceView view) {
        super(view);
    }

    public void loadDevices() {
        addDisposable(ApiService.getDevices().subscribeWith(new ApiObserver<BaseResult<List<Device>>>(true) {
            @Override
            public void onSuccess(BaseResult<List<Device>> result) {
                // Cleared before refilling so repeated refreshes do not collect duplicate ids for
                // switchAllOff.
                runningDevices.clear();
                // LinkedHashMap keeps rooms in the order their first device appears; devices in
                // Kitchen, Hall, Kitchen give Kitchen (2) then Hall (1).
                Map<String, List<Device>> byRoom = new LinkedHashMap<>();
                if (result.data != null) {
                    for (Device device : result.data) {
                        // A device counts only if its status is neither offline nor disabled and
                        // its state attribute reports on.
                        boolean online = device.status != Device.DEVICE_STATUS_OFFLINE && device.status != Device.DEVICE_STATUS_DISABLE;
                        if (online && hasStateOn(device)) {
                            runningDevices.add(device);
                            byRoom.computeIfAbsent(device.spaceName, k -> new ArrayList<>()).add(device);
                        }
                    }
                }
                Items items = new Items();
                for (Map.Entry<String, List<Device>> room : byRoom.entrySet()) {
                    // The heading's count is the room's group size, so it always matches the rows
                    // that follow it.
                    items.add(new DeviceGroup(room.getKey(), room.getValue().size()));
                    for (Device device : room.getValue()) {
                        items.add(new DeviceItem(device));
                    }
                }
                view.showDevices(items);
                // Both callbacks hide the refresh indicator so a pull-to-refresh never stays
                // spinning.
                view.hideRefresh();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideRefresh();
            }
        }));
    }

    /**
     * The first attribute coded "state" decides; a device with no attributes or no state attribute
     * counts as off and is left out.
     */
    private static boolean hasStateOn(Device device) {
        if (device.attributesEntities != null) {
            for (com.oblatix.app.entity.vo.DeviceAttr attr : device.attributesEntities) {
                if ("state".equals(attr.attributeCode)) {
                    return attr.stateOn();
                }
            }
        }
        return false;
    }

    /** Switches every listed device off, then reloads the list. */
    public void switchAllOff() {
        // With nothing listed, no request is sent and no loading is shown.
        if (runningDevices.isEmpty()) {
            return;
        }
        BatchSwitchParam param = new BatchSwitchParam();
        param.flag = BatchSwitchParam.FLAG_OFF;
        param.deviceIdList = new ArrayList<>();
        for (Device device : runningDevices) {
            param.deviceIdList.add(device.id);
        }
        // Each callback below hides the loading shown here.
        view.showLoading();
        ApiObserver<Object> observer = new ApiObserver<Object>(true) {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                // Other screens that listen for device events can reload their own device state.
                SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_DEVICE));
                // Reloading refreshes runningDevices, so a second switchAllOff acts only on
                // devices that are still on.
                loadDevices();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }
        };
        ApiClient.getService().switchDevices(param).compose(RxTransformers.ioToMain).subscribe(observer);
        // Added after subscribe so disposing the presenter also cancels this request.
        addDisposable(observer);
    }
}

/*
 * Receives the device list response and turns each device of a supported type into a prepared
 * strategy action, filling the presenter's filtered list. Raw devices are stored after the icon
 * step. Every supported device gets a StrategyAction copying its ids, its space and all its
 * attributes. Checked state is restored from preselected ids before buildSpaceList is tried.
 */
package strategy.action.choose;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyAction;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import network.ApiObserver;
import app.session.SessionManager;
import app.strategy.DeviceIconConsumer;

public class DeviceListCallback extends ApiObserver {

    public final DeviceChoosePresenter chooser;

    public DeviceListCallback(DeviceChoosePresenter chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onSuccess(Object result) {
        Object resultData = ((BaseResult) result).data;
        if (resultData != null) {

            List<Device> deviceList = (List<Device>) resultData;
            chooser.devices = (List<Device>) deviceList.stream().peek(DeviceIconConsumer.PARSE_ICON_5).collect(Collectors.toList());
            // The filtered list is cleared before refilling, so a repeated response does not add
            // devices twice.
            chooser.filteredDevices.clear();
            if (!SessionManager.isListEmpty(chooser.devices)) {

                for (Device device : chooser.devices) {
                    if (chooser.supportedTypes.contains(device.typeCode)) {

                        StrategyAction action = new StrategyAction();
                        // Only a positive strategyId is copied; 0 or less leaves the action's
                        // strategyId at its default.
                        if (chooser.strategyId > 0) {
                            action.strategyId = chooser.strategyId;
                        }

                        action.entityId = device.deviceId;
                        if (device.brand != null) {
                            action.brandId = device.brand.id;
                        }

                        // spaceId is stored as text, so 12 becomes "12".
                        action.spaceId = String.valueOf(device.spaceId);
                        action.spaceName = device.spaceName;
                        action.attrs = new ArrayList<>();

                        // Every attribute is copied, so the action starts with the device's full
                        // attribute set until updateAttrs replaces it.
                        for (DeviceAttr attr : device.attributesEntities) {
                            ActionAttrs actionAttrs = new ActionAttrs();
                            actionAttrs.attrCode = attr.attributeCode;
                            actionAttrs.attrValue = attr.value;
                            action.attrs.add(actionAttrs);
                        }

                        device.strategyAction = action;
                        // Without preselected ids the device's isChecked is left as it came.
                        // Otherwise it is true only for devices whose id is in the list.
                        if (!SessionManager.isListEmpty(chooser.selectedIds)) {

                            device.isChecked = chooser.selectedIds.contains(device.deviceId);
                        }

                        chooser.filteredDevices.add(device);
                    }
                }
            }

            DeviceChoosePresenter.buildSpaceList(chooser);
        }
    }

    @Override
    public void onApiError(ApiException exception) {}
}

/*
 * Holds the chooser's data: the raw spaces and devices from two network callbacks, the filtered
 * devices of supported types, and the spaces shown as tabs. Both callbacks end by calling
 * buildSpaceList. It acts only once spaces is set and filteredDevices is non-empty, so the tabs
 * appear after whichever response arrives last. If no supported device exists, no tabs are ever
 * shown.
 */
package strategy.action.choose;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.StrategyAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.SessionManager;
import mvp.BasePresenter;

/**
 * 选择设备的数据处理
 */
public class DeviceChoosePresenter extends BasePresenter<DeviceChooseView> {

    // 支持联动的设备类型
    public final List<String> supportedTypes = Arrays.asList("covern", "light-ctmn", "switch-pln");
    public List<Space> spaces;
    public List<Device> devices;
    public final List<Space> spaceList = new ArrayList<>();
    public final List<Device> filteredDevices = new ArrayList<>();

    public List<Integer> selectedIds;
    public int strategyId;

    public DeviceChoosePresenter(DeviceChooseView view) {
        super(view);
    }

    /**
     * 遍历过滤无联动设备的空间
     */
    public static void buildSpaceList(DeviceChoosePresenter chooser) {
        List<Space> spaceList = chooser.spaces;
        if (spaceList != null && !SessionManager.isListEmpty(chooser.filteredDevices)) {
            // The tab list is rebuilt from scratch on each call, so a second call does not
            // duplicate tabs.
            chooser.spaceList.clear();
            Space allSpace = new Space();
            allSpace.spaceName = "全部";
            chooser.spaceList.add(allSpace);

            // A space is kept only if at least one filtered device shares its spaceId, and the
            // order of spaces is preserved. For example, spaces A(1), B(2), C(3) with devices in 1
            // and 3 give the new first entry, then A, then C.
            for (Space space : spaceList) {
                for (Device device : chooser.filteredDevices) {
                    if (space.spaceId == device.spaceId) {
                        chooser.spaceList.add(space);
                        break;
                    }
                }
            }

            DeviceChooseView viewer = chooser.view;
            List<Space> spaces = chooser.spaceList;
            List<Device> devices = chooser.filteredDevices;
            viewer.showSpacesAndDevices(spaces, devices);
        }
    }

    /**
     * 将传进来的开关属性设置给设备的联动属性
     */
    public void updateAttrs(Device device, List<DeviceAttr> attrs) {
        // The action's whole attribute list is replaced, not merged, so passing one state
        // attribute leaves the action with only that attribute. device.strategyAction must already
        // be set, which DeviceListCallback does for each supported device.
        StrategyAction action = device.strategyAction;
        ArrayList<ActionAttrs> actionAttrs = new ArrayList<>();
        for (DeviceAttr attr : attrs) {
            ActionAttrs newAttr = new ActionAttrs();
            newAttr.attrCode = attr.attributeCode;
            newAttr.attrValue = attr.value;
            actionAttrs.add(newAttr);
        }
        action.attrs = actionAttrs;
        device.strategyAction = action;
    }
}

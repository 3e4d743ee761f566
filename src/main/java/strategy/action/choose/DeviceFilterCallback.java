/*
 * Receives the space list response, stores the spaces that pass SPACE_FILTER on the presenter,
 * then tries to build the tabs. The loading indicator is hidden on success, error and failure
 * alike, so each of these outcomes ends the loading state.
 */
package strategy.action.choose;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.List;
import java.util.stream.Collectors;

import network.ApiObserver;
import filter.DeviceFilters;

public class DeviceFilterCallback extends ApiObserver {

    public final DeviceChoosePresenter chooser;

    public DeviceFilterCallback(DeviceChoosePresenter chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onSuccess(Object result) {
        Object resultData = ((BaseResult) result).data;
        // With null data the previous spaces stay in place and no tab rebuild is tried.
        if (resultData != null) {

            List<Space> spaceList = (List<Space>) resultData;
            chooser.spaces = (List<Space>) spaceList.stream().filter(DeviceFilters.SPACE_FILTER).collect(Collectors.toList());
            DeviceChoosePresenter.buildSpaceList(chooser);
        }

        ((DeviceChooseView) chooser.view).hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs before the loading indicator is hidden.
        super.onError(e);
        ((DeviceChooseView) chooser.view).hideLoading();
    }

    @Override
    public void onFailure(ApiException exception) {
        ((DeviceChooseView) chooser.view).hideLoading();
    }
}

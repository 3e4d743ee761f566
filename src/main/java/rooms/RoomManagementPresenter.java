/*
 * loadSpaces fetches the current home's rooms, keeps those that pass SPACE_FILTER in spaces and
 * shows them; DeleteSpaceObserver later edits that same list by position.
 */
package rooms;

import mvp.BasePresenter;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.List;
import java.util.stream.Collectors;

import api.ApiService;
import app.session.SessionManager;
import filter.DeviceFilters;
import network.ApiObserver;

/**
 * The rooms of the current home, in their saved order.
 */
public class RoomManagementPresenter extends BasePresenter<RoomManagementView> {
    public List<Space> spaces;

    public RoomManagementPresenter(RoomManagementView view) {
        super(view);
    }

    public void loadSpaces() {
        // Registered with addDisposable, so clearDisposables stops a pending load; showToast is
        // on, so failures are toasted.
        addDisposable(ApiService.getSpaces(SessionManager.spaceId).subscribeWith(new ApiObserver<BaseResult<List<Space>>>(true) {
            @Override
            public void onSuccess(BaseResult<List<Space>> result) {
                if (result.data != null) {
                    spaces = result.data.stream().filter(DeviceFilters.SPACE_FILTER).collect(Collectors.toList());
                    view.showSpaces(spaces);
                }
                // onRequestFinished runs on both outcomes, including when data is null and the
                // list stays as it was.
                view.onRequestFinished();
            }

            @Override
            public void onApiError(ApiException e) {
                view.onRequestFinished();
            }
        }));
    }
}

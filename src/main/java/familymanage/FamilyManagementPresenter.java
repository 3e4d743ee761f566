/*
 * Loads the user's homes, drops entries without a positive id or a name, keeps the rest in spaces
 * and shows them. FamilyManagementClick reads spaces to redraw after a mode switch, and the delete
 * and set-default observers call loadSpaces again after their requests succeed.
 */
package familymanage;

import mvp.BasePresenter;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.List;
import java.util.stream.Collectors;

import api.ApiService;
import filter.DeviceFilters;
import network.ApiObserver;

/**
 * The user's homes.
 */
public class FamilyManagementPresenter extends BasePresenter<FamilyManagementView> {
    /**
     * Null until the first successful load; a response with null data leaves it and the shown list
     * unchanged.
     */
    public List<Space> spaces;

    public FamilyManagementPresenter(FamilyManagementView view) {
        super(view);
    }

    public void loadSpaces() {
        view.showLoading();
        addDisposable(ApiService.getSpaces(0).subscribeWith(new ApiObserver<BaseResult<List<Space>>>(true) {
            @Override
            public void onSuccess(BaseResult<List<Space>> result) {
                view.hideLoading();
                if (result.data != null) {
                    // A new filtered list replaces the old one each time instead of updating it in
                    // place.
                    spaces = result.data.stream().filter(DeviceFilters.SPACE_FILTER).collect(Collectors.toList());
                    view.showSpaceList(spaces);
                }
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }
        }));
    }
}

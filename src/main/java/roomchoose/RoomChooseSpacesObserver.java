/*
 * Keeps only the rooms that pass DeviceFilters.SPACE_FILTER and stores them on the presenter, so
 * the pick can be looked up later. The view gets the same list, and failures are toasted.
 */
package roomchoose;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Space;

import java.util.List;
import java.util.stream.Collectors;

import filter.DeviceFilters;
import network.ApiObserver;

/**
 * Shows the rooms of the current home.
 */
public class RoomChooseSpacesObserver extends ApiObserver<BaseResult<List<Space>>> {
    public final RoomChoosePresenter presenter;

    public RoomChooseSpacesObserver(RoomChoosePresenter presenter) {
        super(true);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResult<List<Space>> result) {
        // Null data leaves the previous list and the view untouched.
        if (result.data != null) {
            presenter.spaces = result.data.stream().filter(DeviceFilters.SPACE_FILTER).collect(Collectors.toList());
            presenter.view.showRooms(presenter.spaces);
        }
    }
}

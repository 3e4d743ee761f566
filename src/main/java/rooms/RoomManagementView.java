/*
 * The room list screen: showSpaces redraws the list and toggleEditMode flips edit mode after a
 * save.
 */
package rooms;

import com.oblatix.app.entity.vo.Space;

import java.util.List;

import mvp.BaseView;

public interface RoomManagementView extends BaseView {
    void showSpaces(List<Space> spaces);

    void toggleEditMode();
}

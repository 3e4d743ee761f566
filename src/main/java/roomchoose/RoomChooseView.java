/*
 * The chooser screen: initActionBar runs from the presenter's constructor and returnSpace delivers
 * the pick.
 */
package roomchoose;

import com.oblatix.app.entity.vo.Space;

import java.util.List;

import mvp.BaseView;

public interface RoomChooseView extends BaseView {
    void initActionBar();

    void showRooms(List<Space> rooms);

    void returnSpace(Space space);
}

/*
 * The constructor calls view.initActionBar, so the view must be ready for that call when the
 * presenter is built; RoomChooseSpacesObserver fills spaces.
 */
package roomchoose;

import mvp.BasePresenter;

import com.oblatix.app.entity.vo.Space;

import java.util.List;

/**
 * The rooms offered and the one picked.
 */
public class RoomChoosePresenter extends BasePresenter<RoomChooseView> {
    public List<Space> spaces;
    public Space selectedSpace;

    public RoomChoosePresenter(RoomChooseView view) {
        super(view);
        view.initActionBar();
    }
}

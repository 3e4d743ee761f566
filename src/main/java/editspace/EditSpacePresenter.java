/*
 * Renames or deletes the space the screen was opened for. Before use, the activity sets spaceType
 * and space, and EditSpaceClick keeps name updated as the user types. On success both actions
 * toast, post a home or room event by spaceType so other screens reload, and close the screen.
 * Both requests are added to the presenter's disposables.
 */
package editspace;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.oblatix.app.R;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.protocol.exception.ApiException;

import api.ApiService;
import app.session.SessionManager;
import app.ui.StringUtils;
import client.ApiClient;
import network.ApiObserver;
import observer.RxTransformers;

/**
 * Renames or deletes one home (spaceType 0) or room (1).
 */
public class EditSpacePresenter extends BasePresenter<EditSpaceView> {
    /**
     * Only decides which event is posted after a change.
     */
    public int spaceType;
    public Space space;
    /** The name as typed, trimmed. */
    public String name;

    public EditSpacePresenter(EditSpaceView view) {
        super(view);
    }

    /**
     * Home gives EVENT_HOME; any other value, room included, gives EVENT_SPACE.
     */
    private int changedEvent() {
        return spaceType == Space.SPACE_TYPE_HOME ? BusEvent.EVENT_HOME : BusEvent.EVENT_SPACE;
    }

    public void rename() {
        // Without a space both actions return quietly without showing loading.
        if (space == null) {
            return;
        }
        // The empty check runs before the format check, so an empty name gets the empty-name toast
        // and not the format one.
        if (TextUtils.isEmpty(name)) {
            SessionManager.showToast(R.string.name_cannt_empty);
            return;
        }
        if (!StringUtils.isValidNickname(name)) {
            SessionManager.showToast(R.string.user_name_format_notice);
            return;
        }
        SpaceParam param = new SpaceParam();
        param.spaceId = space.spaceId;
        param.spaceName = name;
        view.showLoading();
        ApiObserver<Object> observer = new ApiObserver<Object>(true) {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                // The shared Space object changes only after the server accepts the new name.
                space.spaceName = name;
                // When the renamed space is the session's current one, the session's cached name
                // is kept in step.
                if (space.spaceId == SessionManager.spaceId) {
                    SessionManager.setSpaceName(name);
                }
                SessionManager.showToast("修改成功");
                SessionManager.postEvent(new BusEvent<>(changedEvent()));
                view.close();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }
        };
        ApiClient.getService().updateSpace(param).compose(RxTransformers.ioToMain).subscribe(observer);
        // Added after subscribe so closing the presenter cancels the request.
        addDisposable(observer);
    }

    public void delete() {
        if (space == null) {
            return;
        }
        view.showLoading();
        ApiObserver<Object> observer = new ApiObserver<Object>(true) {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                SessionManager.showToast("删除成功");
                SessionManager.postEvent(new BusEvent<>(changedEvent()));
                view.close();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }
        };
        // Sends both the id and the current name of the space.
        ApiService.deleteSpace(space.spaceId, space.spaceName).subscribe(observer);
        addDisposable(observer);
    }
}

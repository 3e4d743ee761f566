/*
 * Checks the typed space name and posts it to the add-space endpoint; on success it announces the
 * new space on the event bus and closes the screen. AddSpaceListener fills name as the user types
 * and calls addSpace on the create click. The space type is read once from the intent and decides
 * both the parent id sent and which bus event is posted.
 */
package addspace;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.oblatix.app.R;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import app.ui.StringUtils;
import client.ApiClient;
import network.ApiObserver;
import observer.RxTransformers;

/**
 * Creates a home (extra space_type 0) or a room of the current home (space_type 1, the default).
 */
public class AddSpacePresenter extends BasePresenter<AddSpaceView> {
    public final int spaceType;
    /** The name as typed, trimmed. */
    public String name;

    public AddSpacePresenter(AddSpaceView view) {
        super(view);
        spaceType = view.getActivity().getIntent().getIntExtra("space_type", Space.SPACE_TYPE_ROOM);
    }

    public void addSpace() {
        // name stays null until the first text event, and isEmpty treats null like an empty
        // string, so pressing create before typing shows the empty-name toast.
        if (TextUtils.isEmpty(name)) {
            SessionManager.showToast(R.string.name_cannt_empty);
            return;
        }
        if (!StringUtils.isValidNickname(name)) {
            SessionManager.showToast(R.string.user_name_format_notice);
            return;
        }
        SpaceParam param = new SpaceParam();
        param.spaceName = name;
        // A home gets parent 0, the top level; a room goes under the current home, e.g.
        // SessionManager.spaceId 12 gives parentSpaceId 12.
        param.parentSpaceId = spaceType == Space.SPACE_TYPE_HOME ? 0 : SessionManager.spaceId;
        view.showLoading();
        ApiObserver<BaseResult<Space>> observer = new ApiObserver<BaseResult<Space>>(true) {
            @Override
            public void onSuccess(BaseResult<Space> result) {
                view.hideLoading();
                SessionManager.showToast("添加成功");
                SessionManager.postEvent(new BusEvent<>(spaceType == Space.SPACE_TYPE_HOME ? BusEvent.EVENT_HOME : BusEvent.EVENT_SPACE));
                view.close();
            }

            @Override
            public void onApiError(ApiException e) {
                // Only the loading indicator is dismissed, so the screen stays open and the name
                // can be changed and sent again.
                view.hideLoading();
            }
        };
        ApiClient.getService().addSpace(param).compose(RxTransformers.ioToMain).subscribe(observer);
        // The observer is handed to the base presenter's disposables after subscribing, together
        // with the request it drives.
        addDisposable(observer);
    }
}

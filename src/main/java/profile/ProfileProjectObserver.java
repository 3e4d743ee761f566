package profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.response.BaseResult;

import network.ApiObserver;

/**
 * Shows the new-message dot while the home has messages the user has not read.
 */
public class ProfileProjectObserver extends ApiObserver<BaseResult<JsonObject>> {
    public final ProfilePresenter presenter;

    public ProfileProjectObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResult<JsonObject> result) {
        JsonElement unread = result.data == null ? null : result.data.get("unreadCount");
        presenter.view.setMessageDotVisible(unread != null && unread.getAsInt() > 0);
    }
}

/*
 * Reads unreadCount from an untyped JSON result. Built with showToast off, so an error is silent
 * and leaves the dot as it was.
 */
package profile;

import com.google.gson.JsonElement;
import com.oblatix.app.entity.dto.response.BaseResult;

import network.ApiObserver;

/**
 * Shows the new-message dot while the home has messages the user has not read.
 */
public class ProfileProjectObserver extends ApiObserver<BaseResult<JsonElement>> {
    public final ProfilePresenter presenter;

    public ProfileProjectObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResult<JsonElement> result) {
        // Missing data, data that is not an object and a missing key all give null, which hides
        // the dot. {"unreadCount":3} shows it and 0 hides it.
        JsonElement unread = result.data == null || !result.data.isJsonObject() ? null : result.data.getAsJsonObject().get("unreadCount");
        presenter.view.setMessageDotVisible(unread != null && unread.getAsInt() > 0);
    }
}

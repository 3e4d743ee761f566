/*
 * Handles the save-scene response for a SceneAddState. On success it shows a toast, posts a
 * BusEvent with code 2, closes the view and hides loading. On an ApiException it shows the
 * exception's message and hides loading.
 */
package scene;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import network.ApiObserver;

public class SaveSceneCallback extends ApiObserver<BaseResult> {
    public final SceneAddState st;

    public SaveSceneCallback(SceneAddState st) {
        this.st = st;
    }

    @Override
    public void onSuccess(BaseResult result) {
        SessionManager.showToast("保存成功");
        SessionManager.postEvent(new BusEvent<>(2));
        st.view.close();
        st.view.hideLoading();
    }

    @Override
    public void onError(ApiException e) {
        SessionManager.showToast(e.msg());
        st.view.hideLoading();
    }
}

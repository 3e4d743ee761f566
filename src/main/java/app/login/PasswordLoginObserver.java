/*
 * Handles the password login response. A non-null LoginResult is saved through SessionManager and
 * reported to PasswordLoginView. The loading indicator shown before the request is hidden on
 * success and on an API error, and the error message is shown as a toast.
 */
package app.login;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import network.ApiObserver;
import com.oblatix.app.protocol.exception.ApiException;
import app.session.SessionManager;

public class PasswordLoginObserver extends ApiObserver {
    public final PasswordLoginPresenter presenter;

    public PasswordLoginObserver(PasswordLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        Object loginResult = ((BaseResult) result).data;
        // A success with null data neither saves nor reports a login, but it still hides loading.
        if (loginResult != null) {
            SessionManager.saveLoginResult((LoginResult) loginResult);
            ((PasswordLoginView) presenter.view).onLoginSuccess();
        }
        ((PasswordLoginView) presenter.view).hideLoading();
    }

    @Override
    public void onApiError(ApiException e) {
        SessionManager.showToast(e.msg());
        ((PasswordLoginView) presenter.view).hideLoading();

    }
}

/*
 * Handles the verification-code login response. A non-null LoginResult is saved through
 * SessionManager and reported to VerificationLoginView. Loading is hidden on success and on an API
 * error, and the error message is shown as a toast.
 */
package app.login;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import network.ApiObserver;
import com.oblatix.app.protocol.exception.ApiException;
import app.session.SessionManager;

public class VerificationLoginObserver extends ApiObserver {

    public final VerificationLoginPresenter presenter;

    public VerificationLoginObserver(VerificationLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        Object loginResult = ((BaseResult) result).data;
        // A success with null data skips both saving and the view callback, but it still hides
        // loading.
        if (loginResult != null) {
            SessionManager.saveLoginResult((LoginResult) loginResult);
            ((VerificationLoginView)presenter.view).onLoginSuccess();
        }
        ((VerificationLoginView)presenter.view).hideLoading();
    }

    @Override
    public void onApiError(ApiException e) {
        SessionManager.showToast(e.msg());
        ((VerificationLoginView)presenter.view).hideLoading();
    }
}

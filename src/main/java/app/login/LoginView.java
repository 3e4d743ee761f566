package app.login;

import com.oblatix.app.base.BaseView;

public interface LoginView extends BaseView {
    /**
     * Called once a login result has been saved to the session.
     */
    void onLoginSuccess();
}

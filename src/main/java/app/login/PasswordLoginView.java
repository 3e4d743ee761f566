package app.login;

import com.oblatix.app.base.BaseView;

public interface PasswordLoginView extends BaseView {
    /**
     * Called once a password login result has been saved to the session.
     */
    void onLoginSuccess();
}

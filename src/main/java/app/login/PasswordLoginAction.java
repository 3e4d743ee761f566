/*
 * Maps each password-login page event to its effect. Text events store trimmed input on
 * PasswordLoginPresenter, and the toggle switches the password field's visibility. Navigation
 * events go through the hosting LoginActivity or start ForgetPasswordActivity. The submit event
 * validates the input, shows loading, and subscribes a PasswordLoginObserver to the login request.
 */
package app.login;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import api.ApiService;
import com.oblatix.app.R;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.login.PasswordLoginFragment;
import app.session.SessionManager;

import java.util.regex.Pattern;

import app.ui.StringUtils;

/**
 * Handles the UI events of the password login page; actionId selects the event.
 */
public final class PasswordLoginAction implements Consumer {
    /**
     * Fixed at construction: 0 close, 1 one-key login, 2 account text, 3 password text, 4
     * visibility toggle, 5 switch to code login, 6 forgot password. Any other value submits the
     * login.
     */
    public final int actionId;
    public final PasswordLoginFragment fragment;

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        if (i == 0) {
            this.fragment.getActivity().finish();
        } else if (i == 1) {
            // Under any host other than LoginActivity, the event does nothing.
            if (this.fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) this.fragment.getActivity()).startOneKeyLogin();
            }
        } else if (i == 2) {
            ((PasswordLoginPresenter) this.fragment.presenter).account = ((CharSequence) obj).toString().trim();
        } else if (i == 3) {
            ((PasswordLoginPresenter) this.fragment.presenter).password = ((CharSequence) obj).toString().trim();
        } else if (i == 4) {
            PasswordLoginFragment fragment = this.fragment;
            // A selected switch means the password is currently visible; the branch flips both the
            // transformation and the switch state.
            boolean selected = fragment.ivPwdShowSwitch.isSelected();
            if (selected) {
                fragment.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                fragment.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            EditText etPassword = fragment.etPassword;
            // setTransformationMethod can move the cursor, so it is put back at the end of the
            // text.
            etPassword.setSelection(etPassword.getText().length());
            fragment.ivPwdShowSwitch.setSelected(!selected);
        } else if (i == 5) {
            if (this.fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) this.fragment.getActivity()).switchToVerificationLogin();
            }
        } else if (i == 6) {
            Context context = this.fragment.getActivity();
            String title = StringUtils.getString(R.string.forget_password);
            // The screen title is passed to ForgetPasswordActivity under the "page_title" extra.
            Intent intent = new Intent(context, ForgetPasswordActivity.class);
            intent.putExtra("page_title", title);
            context.startActivity(intent);
        } else {
            PasswordLoginFragment fragment = this.fragment;
            // The raw fields are checked first and the trimmed presenter values after, so an
            // account of only spaces passes here but fails the next check.
            if (!TextUtils.isEmpty(fragment.etUserAccount.getText()) && !TextUtils.isEmpty(fragment.etPassword.getText())) {
                PasswordLoginPresenter presenter = (PasswordLoginPresenter) fragment.presenter;
                if (TextUtils.isEmpty(presenter.account)) {
                    SessionManager.showToast("\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (TextUtils.isEmpty(presenter.password)) {
                    SessionManager.showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    String password = presenter.password;
                    // The password must be 6 to 12 ASCII letters or digits: "abc123" passes, while
                    // "abc12" (five characters) and "abc_123" fail.
                    if (!Pattern.matches("^[a-zA-Z0-9]{6,12}$", password == null ? "" : password.trim())) {
                        SessionManager.showToast("\u5bc6\u7801\u683c\u5f0f\u4e0d\u5408\u6cd5");
                    } else {
                        ((PasswordLoginView) presenter.view).showLoading();
                        // Login type 0 sends StringUtils.md5 of the trimmed password, whereas the
                        // verification flow sends type 1 with the plain code.
                        Observable<BaseResult<LoginResult>> observable = ApiService.login(0, presenter.account, StringUtils.md5(presenter.password));
                        // This observer hides the loading indicator on success and on an API
                        // error.
                        PasswordLoginObserver observer = new PasswordLoginObserver(presenter);
                        observable.subscribe(observer);
                        // As with every request in this package, the observer is also handed to
                        // presenter.addDisposable.
                        presenter.addDisposable(observer);
                    }
                }
            } else {
                // Reached when either field's raw text is empty.
                SessionManager.showToast(StringUtils.getString(R.string.account_password_noempty));
            }
        }
    }

    /**
     * Binds the fragment, whose presenter and views every branch reads, to one event code.
     */
    public PasswordLoginAction(PasswordLoginFragment passwordLoginFragment, int i) {
        this.actionId = i;
        this.fragment = passwordLoginFragment;
    }
}

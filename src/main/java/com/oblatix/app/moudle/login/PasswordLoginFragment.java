/*
 * Account and password form. After the view is created, it looks up its inputs and wires each
 * control to a PasswordLoginAction tagged with a numeric action id, leaving all handling to that
 * action and the presenter. On success it defers to the hosting LoginActivity.
 */
package com.oblatix.app.moudle.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jakewharton.rxbinding3.view.RxView;
import com.oblatix.app.R;

import java.util.concurrent.TimeUnit;

import app.login.PasswordLoginAction;
import app.login.PasswordLoginPresenter;
import app.login.PasswordLoginView;
import app.session.SessionManager;
import base.BaseFragment;

/**
 * The account and password form; every control reports to PasswordLoginAction with its action id.
 */
public class PasswordLoginFragment extends BaseFragment<PasswordLoginPresenter> implements PasswordLoginView {
    public EditText etUserAccount;
    public EditText etPassword;
    public ImageView ivPwdShowSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    public PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etUserAccount = view.findViewById(R.id.et_user_account);
        etPassword = view.findViewById(R.id.et_password);
        ivPwdShowSwitch = view.findViewById(R.id.iv_pwd_show_switch);
        // Action ids: 0 back, 1 one-click login, 2 account text, 3 password text, 4 password
        // visibility, 5 SMS login, 6 forgotten password, 7 login. The action tells its sources
        // apart only by this id.
        clicks(view.findViewById(R.id.fl_login_back), 0);
        clicks(view.findViewById(R.id.tv_one_key_login), 1);
        // Text changes are not throttled, so every edit reaches the action.
        SessionManager.textChanges(etUserAccount).subscribe(new PasswordLoginAction(this, 2));
        SessionManager.textChanges(etPassword).subscribe(new PasswordLoginAction(this, 3));
        clicks(ivPwdShowSwitch, 4);
        clicks(view.findViewById(R.id.tv_verification_login), 5);
        clicks(view.findViewById(R.id.tv_forget_pwd), 6);
        clicks(view.findViewById(R.id.tv_login), 7);
    }

    private void clicks(View view, int action) {
        // throttleFirst passes the first click and drops any more within one second; for example,
        // two taps 300 ms apart trigger the action once.
        RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new PasswordLoginAction(this, action));
    }

    @Override
    public void onLoginSuccess() {
        // The instanceof check also covers a detached fragment, since a null activity fails it, so
        // nothing happens instead of a failed cast.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onLoginSuccess();
        }
    }
}

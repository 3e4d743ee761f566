/*
 * Mobile number and SMS code form. After the view is created, it looks up its inputs and wires
 * each control to a VerificationLoginAction with a numeric action id. The presenter side can push
 * new text into the get-code button through showCodeText, and success is passed to the hosting
 * LoginActivity.
 */
package com.oblatix.app.moudle.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.oblatix.app.R;

import java.util.concurrent.TimeUnit;

import app.login.VerificationLoginAction;
import app.login.VerificationLoginPresenter;
import app.login.VerificationLoginView;
import app.session.SessionManager;
import base.BaseFragment;

/**
 * The mobile number and SMS code form; every control reports to VerificationLoginAction with its
 * action id.
 */
public class VerificationLoginFragment extends BaseFragment<VerificationLoginPresenter> implements VerificationLoginView {
    public EditText etMobile;
    public EditText etCode;
    public TextView tvGetCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verification_login;
    }

    @Override
    public VerificationLoginPresenter createPresenter() {
        return new VerificationLoginPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etMobile = view.findViewById(R.id.et_mobile_input);
        etCode = view.findViewById(R.id.et_verification_code_input);
        tvGetCode = view.findViewById(R.id.tv_get_verification_code);
        // Action ids: 0 back, 1 one-click login, 2 mobile text, 3 code text, 4 get code, 5
        // password login, 6 other login, 7 login. The action tells its sources apart only by this
        // id.
        clicks(view.findViewById(R.id.fl_login_back), 0);
        clicks(view.findViewById(R.id.tv_one_key_login), 1);
        // Text changes are not throttled, so every edit reaches the action.
        SessionManager.textChanges(etMobile).subscribe(new VerificationLoginAction(this, 2));
        SessionManager.textChanges(etCode).subscribe(new VerificationLoginAction(this, 3));
        clicks(tvGetCode, 4);
        clicks(view.findViewById(R.id.tv_password_login), 5);
        clicks(view.findViewById(R.id.tv_other_login), 6);
        clicks(view.findViewById(R.id.tv_login), 7);
    }

    private void clicks(View view, int action) {
        // Each click source passes at most one click per second, which also keeps repeated taps on
        // the get-code button from reaching the action more than once a second.
        RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new VerificationLoginAction(this, action));
    }

    @Override
    public void showCodeText(String text) {
        // tvGetCode is null until onViewCreated, so text pushed earlier is dropped instead of
        // failing.
        if (tvGetCode != null) {
            tvGetCode.setText(text);
        }
    }

    @Override
    public void onLoginSuccess() {
        // A null or different host activity fails the instanceof check, so nothing happens.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onLoginSuccess();
        }
    }
}

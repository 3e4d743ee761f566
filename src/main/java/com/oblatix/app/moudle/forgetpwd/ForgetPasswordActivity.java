/*
 * Android screen for resetting a password. Ten views are bound through ButterKnife, the title
 * comes from the launching intent, and every click or text change is sent to a
 * ForgetPasswordAction that carries an index from 0 to 6. The presenter writes back only through
 * setSendCodeText. initEvent shows the title that initView reads, so initView must run first or
 * the title view gets null.
 */
package com.oblatix.app.moudle.forgetpwd;

import com.jakewharton.rxbinding3.view.RxView;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mvp.BasePresenter;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import app.account.forgetpassword.ForgetPasswordAction;
import app.account.forgetpassword.ForgetPasswordPresenter;
import app.account.forgetpassword.ForgetPasswordView;

import app.session.SessionManager;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.et_mobile_input)
    public EditText etMobileInput;
    @BindView(R.id.ic_code)
    public EditText etVerificationCodeInput;
    @BindView(R.id.ic_pwd)
    public EditText etNewPwdInput;
    @BindView(R.id.tv_get_verification_code)
    public TextView tvGetVerificationCode;
    @BindView(R.id.iv_pwd_show_switch)
    public ImageView ivPwdShowSwitch;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_pwd_format_notice)
    public TextView tvPwdFormatNotice;
    @BindView(R.id.tv_mobile_input_notice)
    public TextView tvMobileNotice;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    /**
     * Holds the "page_title" intent extra. It is null when the launching intent did not supply
     * that extra.
     */
    public String pageTitle;

    @Override
    public void initView() {
        pageTitle = getIntent().getStringExtra("page_title");
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(pageTitle);
    }

    @Override
    public void initData() {
        // 0 返回，1 手机号输入，2 验证码输入，3 新密码输入，4 获取验证码，5 密码显示切换，6 确认
        RxView.clicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgetPasswordAction(this, 0));
        // Text changes are not throttled, so every edit of the three inputs (indexes 1 to 3)
        // reaches its action.
        SessionManager.textChanges(etMobileInput).subscribe(new ForgetPasswordAction(this, 1));
        SessionManager.textChanges(etVerificationCodeInput).subscribe(new ForgetPasswordAction(this, 2));
        SessionManager.textChanges(etNewPwdInput).subscribe(new ForgetPasswordAction(this, 3));

        // throttleFirst passes the first click and drops any further click within the window. The
        // password show switch uses a shorter 500 ms window so it can be toggled quickly.
        RxView.clicks(tvGetVerificationCode).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgetPasswordAction(this, 4));
        RxView.clicks(ivPwdShowSwitch).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ForgetPasswordAction(this, 5));
        RxView.clicks(tvConfirm).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgetPasswordAction(this, 6));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    /**
     * Called by the presenter side to replace the label of the get-code button.
     */
    @Override
    public void setSendCodeText(String text) {
        tvGetVerificationCode.setText(text);
    }
}

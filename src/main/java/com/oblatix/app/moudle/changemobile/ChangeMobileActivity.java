/*
 * Screen for changing the bound phone number. initView copies SessionManager.userMobile into
 * mobileNumber, initEvent sets the title and passes that number to showNotice, and initData wires
 * the back button, both text inputs and the two action views to ChangeMobileListener instances
 * indexed 0 to 4. setVerificationCodeText lets any holder of the view interface replace the label
 * of the get-code view.
 */
package com.oblatix.app.moudle.changemobile;

import com.jakewharton.rxbinding3.view.RxView;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import mvp.BasePresenter;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;

import changemobile.ChangeMobileListener;
import changemobile.ChangeMobilePresenter;
import changemobile.ChangeMobileView;


import java.util.concurrent.TimeUnit;

import app.session.SessionManager;

import app.ui.StringUtils;

public class ChangeMobileActivity extends BaseActivity implements ChangeMobileView {

	public static final int defaultValue = 0;
	@BindView(R.id.tv_action_bar_title)
	public TextView tvActionBarTitle;
	@BindView(R.id.fl_action_bar_left)
	public FrameLayout flActionBarLeft;
	@BindView(R.id.et_mobile_input)
	public EditText etMobileInput;
	@BindView(R.id.et_verification_code_input)
	public EditText etVerificationCodeInput;
	@BindView(R.id.tv_get_verification_code)
	public TextView tvGetVerificationCode;
	@BindView(R.id.tv_confirm)
	public TextView tvConfirm;
	@BindView(R.id.tv_notice)
	public TextView tvNotice;
	/**
	 * Number shown, masked, in the notice; holds whatever SessionManager.userMobile held when
	 * initView ran.
	 */
	public String mobileNumber;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_mobile;
	}

	@Override
	public BasePresenter createPresenter() {
		return new ChangeMobilePresenter(this);
	}

	@Override
	public void initView() {
		mobileNumber = SessionManager.userMobile;
	}

	@Override
	public void initData() {
		// Clicks keep only the first in each second; the two text streams pass every change
		// through to their listeners.
		RxView.clicks(flActionBarLeft)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ChangeMobileListener(this, 0));
		SessionManager.textChanges(etVerificationCodeInput)
				.subscribe(new ChangeMobileListener(this, 1));
		SessionManager.textChanges(etMobileInput)
				.subscribe(new ChangeMobileListener(this, 2));
		RxView.clicks(tvGetVerificationCode)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ChangeMobileListener(this, 3));
		RxView.clicks(tvConfirm)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ChangeMobileListener(this, 4));
	}

	@Override
	public void initEvent() {
		tvActionBarTitle.setText(R.string.change_phone_number);
		// Depends on initView having run first, otherwise mobileNumber is still null here.
		showNotice(mobileNumber);
	}

	@Override
	public void showNotice(String mobileNumber) {
		// Builds two lines joined by CR LF: the notice text, then the current-number string with
		// the number masked by StringUtils.maskPhone.
		tvNotice.setText(
				StringUtils.getString(R.string.change_mobile_notice)
						+ "\r\n"
						+ StringUtils.getFormattedString(R.string.current_bind_phone_number, StringUtils.maskPhone(mobileNumber))
		);
	}

	@Override
	public void setVerificationCodeText(String string) {
		tvGetVerificationCode.setText(string);
	}
}

/*
 * Binds ForgetPasswordActivity's ten annotated view fields. The constructor looks each one up by
 * id in the source view and writes it into the activity, and unbind nulls the same fields again.
 * pageTitle is not a view, so it is left alone in both steps.
 */
package com.oblatix.app.moudle.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound. unbind sets it to null to mark the bindings as cleared.
   */
  public ForgetPasswordActivity target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * has a different view type. A layout edit therefore fails at bind time instead of leaving a
   * null field.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.etMobileInput = Utils.findRequiredViewAsType(source, R.id.et_mobile_input, "field 'etMobileInput'", EditText.class);
    target.tvMobileNotice = Utils.findRequiredViewAsType(source, R.id.tv_mobile_input_notice, "field 'tvMobileNotice'", TextView.class);
    target.etVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.ic_code, "field 'etVerificationCodeInput'", EditText.class);
    target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    target.etNewPwdInput = Utils.findRequiredViewAsType(source, R.id.ic_pwd, "field 'etNewPwdInput'", EditText.class);
    target.ivPwdShowSwitch = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show_switch, "field 'ivPwdShowSwitch'", ImageView.class);
    target.tvPwdFormatNotice = Utils.findRequiredViewAsType(source, R.id.tv_pwd_format_notice, "field 'tvPwdFormatNotice'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so any later unbind call reaches the
    // check above.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.etMobileInput = null;
    target.tvMobileNotice = null;
    target.etVerificationCodeInput = null;
    target.tvGetVerificationCode = null;
    target.etNewPwdInput = null;
    target.ivPwdShowSwitch = null;
    target.tvPwdFormatNotice = null;
    target.tvConfirm = null;
  }
}

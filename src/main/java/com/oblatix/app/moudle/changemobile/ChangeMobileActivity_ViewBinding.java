/*
 * Binds the seven view fields of a ChangeMobileActivity to the views under source with the
 * matching ids, and nulls the same seven in unbind. The activity's mobileNumber field is not a
 * view, and neither method touches it.
 */
package com.oblatix.app.moudle.changemobile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  public ChangeMobileActivity target;

  /**
   * Lookups run in field order; the first missing or mistyped view throws, with the quoted field
   * name in the message, and leaves the later fields unset.
   */
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.etMobileInput = Utils.findRequiredViewAsType(source, R.id.et_mobile_input, "field 'etMobileInput'", EditText.class);
    target.etVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.et_verification_code_input, "field 'etVerificationCodeInput'", EditText.class);
    target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the fields can still be nulled; a repeat
    // call sees null and throws.
    ChangeMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.etMobileInput = null;
    target.etVerificationCodeInput = null;
    target.tvGetVerificationCode = null;
    target.tvConfirm = null;
    target.tvNotice = null;
  }
}

/*
 * Connects an AddDeviceActivity to the views of its layout: the constructor looks up nine views by
 * id under the given root and writes them into the activity's public fields, and unbind writes
 * null into the same nine fields. The constructor must run before the activity touches any of
 * those fields, and each binding can be unbound once.
 */
package com.oblatix.app.moudle.adddevice;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.oblatix.app.R;
import com.oblatix.widget.CustomToggleButton;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  public AddDeviceActivity target;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing under source
    // or the view has another type, so a layout change shows up here rather than as a later null
    // field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", TextInputEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
    target.etDeviceCount = Utils.findRequiredViewAsType(source, R.id.et_device_count, "field 'etDeviceCount'", TextInputEditText.class);
    target.rgSetting = Utils.findRequiredViewAsType(source, R.id.rg_setting, "field 'rgSetting'", RadioGroup.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", MaterialButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", MaterialButton.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", CustomToggleButton.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvMessage = null;
    target.etSsid = null;
    target.etPwd = null;
    target.etDeviceCount = null;
    target.rgSetting = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.toggle = null;
  }
}

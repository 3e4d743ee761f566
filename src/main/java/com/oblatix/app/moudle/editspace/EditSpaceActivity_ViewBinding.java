/*
 * Looks up each view field of EditSpaceActivity in an inflated layout and clears those fields
 * again when the binding is released. The constructor fills the seven fields, and unbind sets the
 * same seven to null.
 */
package com.oblatix.app.moudle.editspace;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class EditSpaceActivity_ViewBinding implements Unbinder {
  public EditSpaceActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, and the
   * quoted field name goes into that error message.
   */
  public EditSpaceActivity_ViewBinding(EditSpaceActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_actionbar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_func, "field 'tvActionBarFunc'", TextView.class);
    target.tvSpaceNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_name_title, "field 'tvSpaceNameTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvDeleteSpace = Utils.findRequiredViewAsType(source, R.id.tv_delete_space, "field 'tvDeleteSpace'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSpaceActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields lets the activity be collected after
    // unbinding.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.tvSpaceNameTitle = null;
    target.etName = null;
    target.ivClear = null;
    target.tvDeleteSpace = null;
  }
}

/*
 * Fills the five public view fields of an AddSpaceActivity from the layout rooted at source, and
 * clears them again in unbind; the field names and ids line up one to one with the @BindView
 * annotations on the activity.
 */
package com.oblatix.app.moudle.addspace;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class AddSpaceActivity_ViewBinding implements Unbinder {
  public AddSpaceActivity target;

  public AddSpaceActivity_ViewBinding(AddSpaceActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at construction, with the quoted field name in the
    // message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddSpaceActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.etName = null;
    target.ivClear = null;
  }
}

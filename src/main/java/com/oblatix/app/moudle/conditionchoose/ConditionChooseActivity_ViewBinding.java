/*
 * Binds twelve view fields of a ConditionChooseActivity by id under source and nulls the same
 * twelve in unbind. The views come in row pairs: each clickable ConstraintLayout row for space,
 * device, attribute and value is bound next to the TextView that shows its current choice, plus
 * the three action bar views and the value row's arrow.
 */
package com.oblatix.app.moudle.conditionchoose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class ConditionChooseActivity_ViewBinding implements Unbinder {
  public ConditionChooseActivity target;

  /**
   * Lookups run top to bottom; the first missing id or wrong view type throws with the quoted
   * field name, leaving the remaining fields unset. The view types must match the layout, e.g. the
   * view with id cl_space has to be a ConstraintLayout.
   */
  public ConditionChooseActivity_ViewBinding(ConditionChooseActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.clSpace = Utils.findRequiredViewAsType(source, R.id.cl_space, "field 'clSpace'", ConstraintLayout.class);
    target.tvSpaceName = Utils.findRequiredViewAsType(source, R.id.tv_space_name, "field 'tvSpaceName'", TextView.class);
    target.clDevice = Utils.findRequiredViewAsType(source, R.id.cl_device, "field 'clDevice'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.clDeviceAttr = Utils.findRequiredViewAsType(source, R.id.cl_device_attr, "field 'clDeviceAttr'", ConstraintLayout.class);
    target.tvDeviceAttr = Utils.findRequiredViewAsType(source, R.id.tv_device_attr, "field 'tvDeviceAttr'", TextView.class);
    target.clDeviceValue = Utils.findRequiredViewAsType(source, R.id.cl_device_value, "field 'clDeviceValue'", ConstraintLayout.class);
    target.tvDeviceValue = Utils.findRequiredViewAsType(source, R.id.tv_device_value, "field 'tvDeviceValue'", TextView.class);
    target.ivDeviceValueMore = Utils.findRequiredViewAsType(source, R.id.iv_device_value_more, "field 'ivDeviceValueMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling it, so the fields can still be cleared; calling
    // unbind twice throws.
    ConditionChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.clSpace = null;
    target.tvSpaceName = null;
    target.clDevice = null;
    target.tvDeviceName = null;
    target.clDeviceAttr = null;
    target.tvDeviceAttr = null;
    target.clDeviceValue = null;
    target.tvDeviceValue = null;
    target.ivDeviceValueMore = null;
  }
}

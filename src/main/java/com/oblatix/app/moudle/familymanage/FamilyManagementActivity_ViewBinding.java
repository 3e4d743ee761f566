/*
 * Looks up each view field of FamilyManagementActivity in an inflated layout, and unbind sets the
 * same five fields back to null.
 */
package com.oblatix.app.moudle.familymanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class FamilyManagementActivity_ViewBinding implements Unbinder {
  public FamilyManagementActivity target;

  /**
   * Each required lookup throws if the id is missing or the view is of another type, and the
   * quoted field name is used in the message.
   */
  public FamilyManagementActivity_ViewBinding(FamilyManagementActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_actionbar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_func, "field 'tvActionBarFunc'", TextView.class);
    target.rvFamilys = Utils.findRequiredViewAsType(source, R.id.rv_familys, "field 'rvFamilys'", RecyclerView.class);
    target.clAddHome = Utils.findRequiredViewAsType(source, R.id.cl_add_home, "field 'clAddHome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FamilyManagementActivity target = this.target;
    // Only the first unbind succeeds, because it nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.rvFamilys = null;
    target.clAddHome = null;
  }
}

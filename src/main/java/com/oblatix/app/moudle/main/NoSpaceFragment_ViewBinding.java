/*
 * Binds the create area view of NoSpaceFragment by id, and unbind clears it again.
 */
package com.oblatix.app.moudle.main;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class NoSpaceFragment_ViewBinding implements Unbinder {
  public NoSpaceFragment target;

  public NoSpaceFragment_ViewBinding(NoSpaceFragment target, View source) {
    this.target = target;

    target.clCreateHome = Utils.findRequiredViewAsType(source, R.id.cl_create_home, "field 'clCreateHome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NoSpaceFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCreateHome = null;
  }
}

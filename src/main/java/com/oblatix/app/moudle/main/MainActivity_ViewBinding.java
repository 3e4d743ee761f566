/*
 * Butter Knife style binder: looks up eleven views in source by id and stores each one in the
 * matching public field of MainActivity. unbind clears those fields and the target so they no
 * longer point at the view tree.
 */
package com.oblatix.app.moudle.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;
import com.oblatix.widget.CustomViewpager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null marks the bindings as cleared.
   */
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field text names the field in that error message.
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    target.llScene = Utils.findRequiredViewAsType(source, R.id.ll_scene, "field 'llScene'", LinearLayout.class);
    target.ivTabScene = Utils.findRequiredViewAsType(source, R.id.iv_tab_scene, "field 'ivTabScene'", ImageView.class);
    target.tvTabScene = Utils.findRequiredViewAsType(source, R.id.tv_tab_scene, "field 'tvTabScene'", TextView.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    target.ivTabProfile = Utils.findRequiredViewAsType(source, R.id.iv_tab_profile, "field 'ivTabProfile'", ImageView.class);
    target.tvTabProfile = Utils.findRequiredViewAsType(source, R.id.tv_tab_profile, "field 'tvTabProfile'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewpager.class);
    target.flNoSpace = Utils.findRequiredViewAsType(source, R.id.fl_no_space, "field 'flNoSpace'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call reaches the check above.
    this.target = null;

    target.llHome = null;
    target.ivTabHome = null;
    target.tvTabHome = null;
    target.llScene = null;
    target.ivTabScene = null;
    target.tvTabScene = null;
    target.llProfile = null;
    target.ivTabProfile = null;
    target.tvTabProfile = null;
    target.vpContent = null;
    target.flNoSpace = null;
  }
}

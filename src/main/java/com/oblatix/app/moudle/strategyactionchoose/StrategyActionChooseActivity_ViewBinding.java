/*
 * Butter Knife view binding for the device-choose screen. The constructor fills the activity's
 * five view fields from the inflated layout, and unbind clears them again.
 */
package com.oblatix.app.moudle.strategyactionchoose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;

public class StrategyActionChooseActivity_ViewBinding implements Unbinder {
  public StrategyActionChooseActivity target;

  /**
   * findRequiredViewAsType throws if a view id is missing from the layout or has a different type.
   * The quoted field name is used in that error message.
   */
  public StrategyActionChooseActivity_ViewBinding(StrategyActionChooseActivity target,
      View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.flActionBarLeft, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tvActionBarFunc, "field 'tvActionBarFunc'", TextView.class);
    target.tlRooms = Utils.findRequiredViewAsType(source, R.id.tlRooms, "field 'tlRooms'", TabLayout.class);
    target.vpDevices = Utils.findRequiredViewAsType(source, R.id.vpDevices, "field 'vpDevices'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StrategyActionChooseActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.tlRooms = null;
    target.vpDevices = null;
  }
}

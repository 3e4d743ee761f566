/*
 * Binds the title, back area, tab strip and pager of MessageActivity by id, and unbind clears all
 * four fields.
 */
package com.oblatix.app.moudle.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;
import com.oblatix.widget.CustomViewpager;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another type.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tlMessageTab = Utils.findRequiredViewAsType(source, R.id.tl_message_tab, "field 'tlMessageTab'", TabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", CustomViewpager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A repeat unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tlMessageTab = null;
    target.vpMessage = null;
  }
}

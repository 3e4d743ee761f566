/*
 * Butter Knife view binding for the account profile screen. The constructor fills the activity's
 * eight view fields from the inflated layout. unbind sets the activity's view fields to null so
 * the views are no longer referenced.
 */
package com.oblatix.app.moudle.userinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  /**
   * Each lookup throws if its id is missing from the layout or the view has another type. Binding
   * therefore fails as a whole rather than leaving a field null.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.flActionBarLeft, "field 'flActionBarLeft'", FrameLayout.class);
    target.clAvatar = Utils.findRequiredViewAsType(source, R.id.clAvatar, "field 'clAvatar'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.clUserName = Utils.findRequiredViewAsType(source, R.id.clUserName, "field 'clUserName'", ConstraintLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.clWriteOffAccount = Utils.findRequiredViewAsType(source, R.id.clWriteOffAccount, "field 'clWriteOffAccount'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind fails at the check above.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.clAvatar = null;
    target.ivAvatar = null;
    target.clUserName = null;
    target.tvUserName = null;
    target.tvLogout = null;
    target.clWriteOffAccount = null;
  }
}

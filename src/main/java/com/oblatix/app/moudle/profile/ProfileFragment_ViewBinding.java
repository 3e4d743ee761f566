/*
 * Connects each @BindView field of ProfileFragment to its view in the inflated layout, and later
 * disconnects them. The constructor looks up all twelve views under source by id with the required
 * form of lookup, which throws rather than leaving a field null when an id is missing. unbind sets
 * the same twelve fields back to null. It may run only once per binding.
 */
package com.oblatix.app.moudle.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblatix.app.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. It becomes null after unbind, and that is how a second
   * unbind is detected.
   */
  public ProfileFragment target;

  /**
   * source must be the root view that contains every id below, otherwise construction fails on the
   * first missing one.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message if this view cannot be found
    // or has the wrong type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.clFamilyManagement = Utils.findRequiredViewAsType(source, R.id.clFamilyManagement, "field 'clFamilyManagement'", ConstraintLayout.class);
    target.clRoomManagement = Utils.findRequiredViewAsType(source, R.id.clRoomManagement, "field 'clRoomManagement'", ConstraintLayout.class);
    target.clMessageCenter = Utils.findRequiredViewAsType(source, R.id.clMessageCenter, "field 'clMessageCenter'", ConstraintLayout.class);
    target.clCheckUpdate = Utils.findRequiredViewAsType(source, R.id.clCheckUpdate, "field 'clCheckUpdate'", ConstraintLayout.class);
    target.clModifyPassword = Utils.findRequiredViewAsType(source, R.id.clModifyPassword, "field 'clModifyPassword'", ConstraintLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);
    target.clMobile = Utils.findRequiredViewAsType(source, R.id.clMobile, "field 'clMobile'", ConstraintLayout.class);
    target.ivMessageNewDot = Utils.findRequiredViewAsType(source, R.id.ivMessageNewDot, "field 'ivMessageNewDot'", ImageView.class);
    target.tvAgreementPrivacy = Utils.findRequiredViewAsType(source, R.id.tvAgreementPrivacy, "field 'tvAgreementPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Checking and clearing target before touching any field makes a repeated unbind throw instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no reference to any of the bound views.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvEdit = null;
    target.clFamilyManagement = null;
    target.clRoomManagement = null;
    target.clMessageCenter = null;
    target.clCheckUpdate = null;
    target.clModifyPassword = null;
    target.clRoot = null;
    target.clMobile = null;
    target.ivMessageNewDot = null;
    target.tvAgreementPrivacy = null;
  }
}

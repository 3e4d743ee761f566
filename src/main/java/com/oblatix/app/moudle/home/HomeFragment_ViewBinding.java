/*
 * Binds the home fragment's views. The constructor looks up each view inside the given source view
 * by resource id, checks its type and stores it in the matching field of the target. unbind
 * reverses this by nulling the same fields. The constructor must run on an inflated layout,
 * because every lookup is required. unbind may run only once; afterwards the fragment's view
 * fields are null and any use of them fails.
 */
package com.oblatix.app.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;

/**
 * Assigns the fragment's views by id when constructed and clears them in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; null once unbind has run.
   */
  public HomeFragment target;

  /**
   * source is the root searched for every id; the target is filled in place, so its view fields
   * are valid only after this constructor returns.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, naming the quoted field.
    target.clFamily = Utils.findRequiredViewAsType(source, R.id.cl_family, "field 'clFamily'", ConstraintLayout.class);
    target.clShowStatusDetail = Utils.findRequiredViewAsType(source, R.id.cl_show_status_detail, "field 'clShowStatusDetail'", ConstraintLayout.class);
    target.tvFamilyStatus = Utils.findRequiredViewAsType(source, R.id.tv_family_status, "field 'tvFamilyStatus'", TextView.class);
    target.ivFamilyMore = Utils.findRequiredViewAsType(source, R.id.iv_family_more, "field 'ivFamilyMore'", ImageView.class);
    // The left and right scene slots are bound as parallel triples: a container, a name text and
    // an icon.
    target.clCommonSceneLeft = Utils.findRequiredViewAsType(source, R.id.cl_common_scene_left, "field 'clCommonSceneLeft'", ConstraintLayout.class);
    target.tvSceneLeftName = Utils.findRequiredViewAsType(source, R.id.tv_scene_left_name, "field 'tvSceneLeftName'", TextView.class);
    target.ivSceneLeft = Utils.findRequiredViewAsType(source, R.id.iv_scene_left, "field 'ivSceneLeft'", ImageView.class);
    target.clCommonSceneRight = Utils.findRequiredViewAsType(source, R.id.cl_common_scene_right, "field 'clCommonSceneRight'", ConstraintLayout.class);
    target.tvSceneRightName = Utils.findRequiredViewAsType(source, R.id.tv_scene_right_name, "field 'tvSceneRightName'", TextView.class);
    target.ivSceneRight = Utils.findRequiredViewAsType(source, R.id.iv_scene_right, "field 'ivSceneRight'", ImageView.class);
    // emptyView is bound as a plain View, so any view type at that id passes the type check.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", View.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivSceneDetailLeft = Utils.findRequiredViewAsType(source, R.id.iv_scene_detail_left, "field 'ivSceneDetailLeft'", ImageView.class);
    target.ivSceneDetailRight = Utils.findRequiredViewAsType(source, R.id.iv_scene_detail_right, "field 'ivSceneDetailRight'", ImageView.class);
    target.ivRoomMore = Utils.findRequiredViewAsType(source, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.tlRooms = Utils.findRequiredViewAsType(source, R.id.tl_rooms, "field 'tlRooms'", TabLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvCommonScene = Utils.findRequiredViewAsType(source, R.id.cl_common_scene, "field 'tvCommonScene'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is dropped.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment does not keep the
    // old views after its view is gone. A field added to the constructor needs a matching line
    // here.
    target.clFamily = null;
    target.clShowStatusDetail = null;
    target.tvFamilyStatus = null;
    target.ivFamilyMore = null;
    target.clCommonSceneLeft = null;
    target.tvSceneLeftName = null;
    target.ivSceneLeft = null;
    target.clCommonSceneRight = null;
    target.tvSceneRightName = null;
    target.ivSceneRight = null;
    target.emptyView = null;
    target.tvEmpty = null;
    target.ivSceneDetailLeft = null;
    target.ivSceneDetailRight = null;
    target.ivRoomMore = null;
    target.srlContent = null;
    target.tlRooms = null;
    target.rvDevices = null;
    target.tvFamilyName = null;
    target.tvCommonScene = null;
  }
}

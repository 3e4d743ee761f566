/*
 * Finds the five views the activity marks with BindView inside a given root view and assigns them
 * to its fields; unbind sets those fields back to null. Utils.findRequiredViewAsType fails when a
 * view is missing or has the wrong type, and names the field in its message. unbind works only
 * once: a second call finds target already null and throws IllegalStateException.
 */
package com.oblatix.app.moudle.roommanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class RoomManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are cleared.
   */
  public RoomManagementActivity target;

  public RoomManagementActivity_ViewBinding(RoomManagementActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_actionbar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_func, "field 'tvActionBarFunc'", TextView.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so code that runs later, such as
    // onRequestFinished, has to check them before use.
    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.rvRooms = null;
    target.swipeRefreshLayout = null;
  }
}

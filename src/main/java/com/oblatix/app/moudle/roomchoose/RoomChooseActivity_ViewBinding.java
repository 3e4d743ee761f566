/*
 * Binds the four @BindView fields of RoomChooseActivity (title, left action area, function button
 * and room list) to views found by id under source. unbind sets them back to null. unbind clears
 * target first, so a second call throws IllegalStateException and leaves the fields alone.
 */
package com.oblatix.app.moudle.roomchoose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class RoomChooseActivity_ViewBinding implements Unbinder {
  public RoomChooseActivity target;

  public RoomChooseActivity_ViewBinding(RoomChooseActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.flActionBarLeft, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tvActionBarFunc, "field 'tvActionBarFunc'", TextView.class);
    // Each lookup is the required form, so a missing id fails here instead of leaving the field
    // null.
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rvRooms, "field 'rvRooms'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.rvRooms = null;
  }
}

/*
 * Connects the four view fields of SceneFragment to views found in the given source view, and sets
 * them back to null on unbind. SceneFragment's null checks on srlScenes depend on that reset.
 */
package com.oblatix.app.moudle.scene;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;

public class SceneFragment_ViewBinding implements Unbinder {
  public SceneFragment target;

  public SceneFragment_ViewBinding(SceneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so
    // fragment_scene must contain all four of these views.
    target.ivSceneAdd = Utils.findRequiredViewAsType(source, R.id.iv_scene_add, "field 'ivSceneAdd'", ImageView.class);
    target.tlSceneFilter = Utils.findRequiredViewAsType(source, R.id.tl_scene_filter, "field 'tlSceneFilter'", TabLayout.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
    target.srlScenes = Utils.findRequiredViewAsType(source, R.id.srl_scenes, "field 'srlScenes'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // Clearing target before the fields are nulled makes a repeated unbind throw, instead of doing
    // nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSceneAdd = null;
    target.tlSceneFilter = null;
    target.rvScenes = null;
    target.srlScenes = null;
  }
}

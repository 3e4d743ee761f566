/*
 * Connects the add-scene activity to its layout. The constructor looks up each view by id inside
 * `source` and assigns it to the matching public field of the target.
 * `Utils.findRequiredViewAsType` fails at bind time when an id is absent or has the wrong type,
 * naming the field in its message. `unbind` clears the same fields and the stored target so the
 * views can be released. After that, a second `unbind` throws instead of running again.
 */
package com.oblatix.app.moudle.sceneadd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;
import com.oblatix.widget.CustomToggleButton;

public class SceneAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first `unbind`, which uses it to detect repeated
   * calls.
   */
  public SceneAddActivity target;

  /**
   * Runs all lookups eagerly. Any field the activity touches in `initData` or `initEvent` must
   * already be assigned here before those run.
   */
  public SceneAddActivity_ViewBinding(SceneAddActivity target, View source) {
    this.target = target;

    // Each description string names the field for the error raised when the view is missing or is
    // not the given class.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'etSceneName'", EditText.class);
    target.tvQuickTagGohome = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_gohome, "field 'tvQuickTagGohome'", TextView.class);
    target.tvQuickTagLeavehome = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_leavehome, "field 'tvQuickTagLeavehome'", TextView.class);
    target.tvQuickTagAllon = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_allon, "field 'tvQuickTagAllon'", TextView.class);
    target.tvQuickTagAlloff = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_alloff, "field 'tvQuickTagAlloff'", TextView.class);
    target.tvQuickTagDeployment = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_deployment, "field 'tvQuickTagDeployment'", TextView.class);
    target.ctbCommonScene = Utils.findRequiredViewAsType(source, R.id.ctb_common_scene, "field 'ctbCommonScene'", CustomToggleButton.class);
    // Every view id here must exist in `activity_scene_add`, or construction fails at this point.
    target.clTriggerType = Utils.findRequiredViewAsType(source, R.id.cl_trigger_type, "field 'clTriggerType'", ConstraintLayout.class);
    target.tvTriggerType = Utils.findRequiredViewAsType(source, R.id.tv_trigger_type, "field 'tvTriggerType'", TextView.class);
    target.ivTriggerTypeOpen = Utils.findRequiredViewAsType(source, R.id.iv_trigger_type_open, "field 'ivTriggerTypeOpen'", ImageView.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayoutCompat.class);
    target.clRepeatPeriod = Utils.findRequiredViewAsType(source, R.id.cl_repeat_period, "field 'clRepeatPeriod'", ConstraintLayout.class);
    target.tvSceneRepeatPeriod = Utils.findRequiredViewAsType(source, R.id.tv_scene_repeat_period, "field 'tvSceneRepeatPeriod'", TextView.class);
    target.ivRepeatPeriodOpen = Utils.findRequiredViewAsType(source, R.id.iv_repeat_period_open, "field 'ivRepeatPeriodOpen'", ImageView.class);
    target.clStartTime = Utils.findRequiredViewAsType(source, R.id.cl_start_time, "field 'clStartTime'", ConstraintLayout.class);
    target.tvSceneStartTime = Utils.findRequiredViewAsType(source, R.id.tv_scene_start_time, "field 'tvSceneStartTime'", TextView.class);
    target.ivStartTimeOpen = Utils.findRequiredViewAsType(source, R.id.iv_start_time_open, "field 'ivStartTimeOpen'", ImageView.class);
    target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayoutCompat.class);
    target.clTriggerMethod = Utils.findRequiredViewAsType(source, R.id.cl_trigger_method, "field 'clTriggerMethod'", ConstraintLayout.class);
    target.tvTriggerMethod = Utils.findRequiredViewAsType(source, R.id.tv_trigger_method, "field 'tvTriggerMethod'", TextView.class);
    target.ivTriggerMethodOpen = Utils.findRequiredViewAsType(source, R.id.iv_trigger_method_open, "field 'ivTriggerMethodOpen'", ImageView.class);
    target.clTriggerCondition = Utils.findRequiredViewAsType(source, R.id.cl_trigger_condition, "field 'clTriggerCondition'", ConstraintLayout.class);
    target.tvTriggerCondition = Utils.findRequiredViewAsType(source, R.id.tv_trigger_condition, "field 'tvTriggerCondition'", TextView.class);
    target.clAddTriggerCondition = Utils.findRequiredViewAsType(source, R.id.cl_add_trigger_condition, "field 'clAddTriggerCondition'", ConstraintLayout.class);
    target.tvExecuteDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_execute_device_status, "field 'tvExecuteDeviceStatus'", TextView.class);
    target.clAddExecuteDevice = Utils.findRequiredViewAsType(source, R.id.cl_add_execute_device, "field 'clAddExecuteDevice'", ConstraintLayout.class);
    // The recycler view is bound here, but its adapter and layout manager are attached later by
    // `showDevices`.
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneAddActivity target = this.target;
    // A second call reaches this check with a null target and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a later call throws even though the field nulling below
    // still runs.
    this.target = null;

    // Each view field assigned in the constructor is nulled, releasing the references.
    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.etSceneName = null;
    target.tvQuickTagGohome = null;
    target.tvQuickTagLeavehome = null;
    target.tvQuickTagAllon = null;
    target.tvQuickTagAlloff = null;
    target.tvQuickTagDeployment = null;
    target.ctbCommonScene = null;
    target.clTriggerType = null;
    target.tvTriggerType = null;
    target.ivTriggerTypeOpen = null;
    target.llAuto = null;
    target.clRepeatPeriod = null;
    target.tvSceneRepeatPeriod = null;
    target.ivRepeatPeriodOpen = null;
    target.clStartTime = null;
    target.tvSceneStartTime = null;
    target.ivStartTimeOpen = null;
    target.llCondition = null;
    target.clTriggerMethod = null;
    target.tvTriggerMethod = null;
    target.ivTriggerMethodOpen = null;
    target.clTriggerCondition = null;
    target.tvTriggerCondition = null;
    target.clAddTriggerCondition = null;
    target.tvExecuteDeviceStatus = null;
    target.clAddExecuteDevice = null;
    // After this, listeners that still touch these fields would see null.
    target.rvDevices = null;
  }
}

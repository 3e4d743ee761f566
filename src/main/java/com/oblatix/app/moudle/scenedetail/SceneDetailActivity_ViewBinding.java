/*
 * Connects each view field of SceneDetailActivity to its view under a root view, and later clears
 * those fields again. The constructor looks up every id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws with the given field description if a view is missing
 * or has the wrong type. unbind drops the reference to the activity and nulls each field the
 * constructor set, one for one, and a second call throws.
 */
package com.oblatix.app.moudle.scenedetail;

import android.view.View;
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

public class SceneDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
     */
    public SceneDetailActivity target;

    /**
     * source is the root to search. Every id below must exist in it, so a layout that drops one of
     * these ids fails here at bind time rather than on first use.
     */
    public SceneDetailActivity_ViewBinding(SceneDetailActivity target, View source) {
        this.target = target;

        // Each lookup is independent, so their order does not matter. The quoted field name
        // appears only in the error message when a lookup fails.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_actionbar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_func, "field 'tvActionBarFunc'", TextView.class);
        target.ctbCommonScene = Utils.findRequiredViewAsType(source, R.id.ctb_common_scene, "field 'ctbCommonScene'", CustomToggleButton.class);
        target.clTriggerType = Utils.findRequiredViewAsType(source, R.id.cl_trigger_type, "field 'clTriggerType'", ConstraintLayout.class);
        target.tvTriggerType = Utils.findRequiredViewAsType(source, R.id.tv_scene_trigger_type, "field 'tvTriggerType'", TextView.class);
        target.ivTriggerTypeOpen = Utils.findRequiredViewAsType(source, R.id.iv_trigger_type_open, "field 'ivTriggerTypeOpen'", ImageView.class);
        target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayoutCompat.class);
        target.clRepeatPeriod = Utils.findRequiredViewAsType(source, R.id.cl_scene_repeat_period, "field 'clRepeatPeriod'", ConstraintLayout.class);
        target.tvSceneRepeatPeriod = Utils.findRequiredViewAsType(source, R.id.tv_scene_repeat_period, "field 'tvSceneRepeatPeriod'", TextView.class);
        target.ivRepeatPeriodOpen = Utils.findRequiredViewAsType(source, R.id.iv_scene_repeat_period_open, "field 'ivRepeatPeriodOpen'", ImageView.class);
        target.clStartTime = Utils.findRequiredViewAsType(source, R.id.cl_scene_start_time, "field 'clStartTime'", ConstraintLayout.class);
        target.tvSceneStartTime = Utils.findRequiredViewAsType(source, R.id.tv_scene_start_time, "field 'tvSceneStartTime'", TextView.class);
        target.ivStartTimeOpen = Utils.findRequiredViewAsType(source, R.id.iv_scene_start_time_open, "field 'ivStartTimeOpen'", ImageView.class);
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayoutCompat.class);
        target.clTriggerMethod = Utils.findRequiredViewAsType(source, R.id.cl_scene_trigger_method, "field 'clTriggerMethod'", ConstraintLayout.class);
        target.tvTriggerMethod = Utils.findRequiredViewAsType(source, R.id.tv_trigger_method, "field 'tvTriggerMethod'", TextView.class);
        target.ivTriggerMethodOpen = Utils.findRequiredViewAsType(source, R.id.iv_trigger_method_open, "field 'ivTriggerMethodOpen'", ImageView.class);
        target.clTriggerCondition = Utils.findRequiredViewAsType(source, R.id.cl_scene_trigger_condition, "field 'clTriggerCondition'", ConstraintLayout.class);
        target.tvTriggerCondition = Utils.findRequiredViewAsType(source, R.id.tv_scene_trigger_condition, "field 'tvTriggerCondition'", TextView.class);
        target.ivTriggerConditionOpen = Utils.findRequiredViewAsType(source, R.id.iv_scene_trigger_condition_open, "field 'ivTriggerConditionOpen'", ImageView.class);
        target.clAddTriggerCondition = Utils.findRequiredViewAsType(source, R.id.cl_scene_add_trigger_condition, "field 'clAddTriggerCondition'", ConstraintLayout.class);
        target.tvExecuteDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_scene_execute_device_status, "field 'tvExecuteDeviceStatus'", TextView.class);
        target.clAddExecuteDevice = Utils.findRequiredViewAsType(source, R.id.cl_scene_add_execute_device, "field 'clAddExecuteDevice'", ConstraintLayout.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
        target.tvDeleteScene = Utils.findRequiredViewAsType(source, R.id.tv_delete_scene, "field 'tvDeleteScene'", TextView.class);
        target.clStrategyName = Utils.findRequiredViewAsType(source, R.id.cl_scene_strategy_name, "field 'clStrategyName'", ConstraintLayout.class);
        target.tvStrategyName = Utils.findRequiredViewAsType(source, R.id.tv_strategy_name, "field 'tvStrategyName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the instance field is nulled.
        SceneDetailActivity target = this.target;
        if (target == null) {
            // A second unbind is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so this binding no longer holds the activity even before its fields are
        // cleared.
        this.target = null;

        // Releases every view reference the constructor assigned, 28 in all, so the views are not
        // reachable through the activity after unbinding.
        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.tvActionBarFunc = null;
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
        target.ivTriggerConditionOpen = null;
        target.clAddTriggerCondition = null;
        target.tvExecuteDeviceStatus = null;
        target.clAddExecuteDevice = null;
        target.rvDevices = null;
        target.tvDeleteScene = null;
        target.clStrategyName = null;
        target.tvStrategyName = null;
    }
}

/*
 * Butter Knife binding for DeviceDetailActivity. The constructor looks up nine views by id under
 * the given root and assigns them to the activity's @BindView fields, and unbind sets those fields
 * back to null. The target field is both the link to the activity and the sign that the bindings
 * are live. Each lookup uses findRequiredViewAsType, which throws when a view is missing or has
 * the wrong type. The bindings must exist before activity code reads the views, such as the click
 * setup in initData.
 */
package com.oblatix.app.moudle.devicedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind checks it to refuse a second call.
     */
    public DeviceDetailActivity target;

    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity deviceDetailActivity, View view) {
        this.target = deviceDetailActivity;
        // The quoted field name only appears in the error message when the lookup fails.
        deviceDetailActivity.tvActionBarTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        deviceDetailActivity.flActionBarLeft = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        deviceDetailActivity.clDeviceName = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.cl_device_name, "field 'clDeviceName'", ConstraintLayout.class);
        deviceDetailActivity.tvDeviceName = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        deviceDetailActivity.clDeviceLocation = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.cl_device_location, "field 'clDeviceLocation'", ConstraintLayout.class);
        deviceDetailActivity.tvDeviceLocation = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_device_location, "field 'tvDeviceLocation'", TextView.class);
        deviceDetailActivity.tvDeviceStatus = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        deviceDetailActivity.tvActivationTime = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_activation_time, "field 'tvActivationTime'", TextView.class);
        deviceDetailActivity.rvDeviceAttrs = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_device_attrs, "field 'rvDeviceAttrs'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceDetailActivity deviceDetailActivity = this.target;
        if (deviceDetailActivity != null) {
            // target is cleared before the fields, so any later unbind call finds null and throws.
            this.target = null;
            deviceDetailActivity.tvActionBarTitle = null;
            deviceDetailActivity.flActionBarLeft = null;
            deviceDetailActivity.clDeviceName = null;
            deviceDetailActivity.tvDeviceName = null;
            deviceDetailActivity.clDeviceLocation = null;
            deviceDetailActivity.tvDeviceLocation = null;
            deviceDetailActivity.tvDeviceStatus = null;
            deviceDetailActivity.tvActivationTime = null;
            deviceDetailActivity.rvDeviceAttrs = null;
            return;
        }
        // A binding can be released only once, so a second unbind on the same instance ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

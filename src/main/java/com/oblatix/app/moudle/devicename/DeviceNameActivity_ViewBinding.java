/*
 * Butter Knife binding for DeviceNameActivity. The constructor finds five views by id under the
 * root and assigns them to the activity's fields, and each lookup throws if a view is missing or
 * has the wrong type. unbind nulls those fields and uses target as its flag, so calling it a
 * second time throws.
 */
package com.oblatix.app.moudle.devicename;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class DeviceNameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while the views are bound. unbind clears it first.
     */
    public DeviceNameActivity target;

    public DeviceNameActivity_ViewBinding(DeviceNameActivity deviceNameActivity, View view) {
        this.target = deviceNameActivity;
        deviceNameActivity.tvActionBarTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        deviceNameActivity.flActionBarLeft = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        deviceNameActivity.tvActionBarFunc = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
        // et_name must be an EditText in the layout, or this lookup throws.
        deviceNameActivity.etName = (EditText) Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
        deviceNameActivity.ivClear = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceNameActivity deviceNameActivity = this.target;
        if (deviceNameActivity != null) {
            // Clearing target before the fields means a repeated unbind fails the null check and
            // throws.
            this.target = null;
            deviceNameActivity.tvActionBarTitle = null;
            deviceNameActivity.flActionBarLeft = null;
            deviceNameActivity.tvActionBarFunc = null;
            deviceNameActivity.etName = null;
            deviceNameActivity.ivClear = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

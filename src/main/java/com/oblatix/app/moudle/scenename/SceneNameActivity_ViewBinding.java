/*
 * Assigns the scene-name screen's five views from an inflated layout to the activity's public
 * fields, and clears them again on unbind. The constructor must run before the activity touches
 * those fields, since they stay null until then; findRequiredViewAsType throws if an id is missing
 * from the layout or is of the wrong type.
 */
package com.oblatix.app.moudle.scenename;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.app.R;

public class SceneNameActivity_ViewBinding implements Unbinder {
    public SceneNameActivity target;

    public SceneNameActivity_ViewBinding(SceneNameActivity target, View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    }

    @Override
    public void unbind() {
        SceneNameActivity target = this.target;
        // A second unbind throws, because the first call already set target to null; target is
        // cleared before the fields so this binding stops holding the activity even while its
        // views are being released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvActionBarTitle = null;
            target.flActionBarLeft = null;
            target.tvActionBarFunc = null;

            target.etName = null;
            target.ivClear = null;
        }
    }
}

/*
 * A Dialog whose content is built in code rather than inflated. It shows a vertical, centred
 * layout with a progress spinner above a text label, using the app's dialog style and background
 * drawable.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity, com.oblatix.app.R.style.CustomDialog);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = app.ui.UiUtils.dpToPx(24);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundResource(com.oblatix.app.R.drawable.bg_dialog);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中…");
        content.addView(text);
        // Cancelable is never changed here, so Dialog's default applies and the back button
        // dismisses it.
        setContentView(content);
    }
}

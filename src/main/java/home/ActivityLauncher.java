/*
 * Starts an activity of the given class through an explicit intent built from the context.
 */
package home;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {
    public static void startActivity(Context context, Class activity) {
        context.startActivity(new Intent(context, activity));
    }

    public ActivityLauncher() {}
}

/*
 * Loads a drawable by resource id, preferring the AppCompat loader wrapped in the given theme, and
 * otherwise reading it from the resource context's Resources with an explicit theme.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DrawableLoader {
    /**
     * Cleared for the rest of the process once the AppCompat classes prove absent; volatile so
     * every thread sees the change.
     */
    public static volatile boolean useCompatResources = true;

    // Loads through the compat loader first and falls back to the plain resources when it is unavailable.
    public static Drawable loadDrawable(Context ctx,
            Context resourceContext, int id, Resources.Theme theme) {
        try {
            if (useCompatResources) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(resourceContext, theme) : resourceContext, id);
            }
        } catch (NoClassDefFoundError e) {
            useCompatResources = false;
        } catch (IllegalStateException e) {
            // Rethrown only when loading from this app's own package; for another package's
            // context it retries through that context's getDrawable.
            if (ctx.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return resourceContext.getDrawable(id);
        } catch (Resources.NotFoundException e) {
        }

        // Reached when the flag is off, the AppCompat classes are missing or AppCompat could not
        // find the resource; a null theme falls back to the resource context's own theme.
        if (theme == null) {
            theme = resourceContext.getTheme();
        }
        return resourceContext.getResources().getDrawable(id, theme);
    }
}

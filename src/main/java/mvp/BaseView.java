/*
 * Only five calls have to be implemented. The alias defaults forward to them, and hideRefresh and
 * onRequestFinished do nothing by default, so a screen overrides those only when it has an
 * indicator to stop.
 */
package mvp;

import android.app.Activity;
import android.content.Context;

/**
 * What every screen offers its presenter. Some callers use other names for the same calls:
 * hideLoading for dismissLoading, getHostActivity for getActivity, getViewContext for getContext.
 */
public interface BaseView {
    Activity getActivity();

    Context getContext();

    void showLoading();

    void dismissLoading();

    void close();

    default void hideLoading() {
        dismissLoading();
    }

    default Activity getHostActivity() {
        return getActivity();
    }

    default Context getViewContext() {
        return getContext();
    }

    /**
     * Called when a pull-to-refresh load ends; screens with a refresh indicator stop it.
     */
    default void hideRefresh() {
    }

    /**
     * Called when a request that showed the loading indicator ends.
     */
    default void onRequestFinished() {
    }
}

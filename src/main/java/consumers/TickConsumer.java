/*
 * Drives the splash screen's exit from two directions: a countdown instance gets tick numbers and
 * either shows the seconds left or ends the countdown and leaves, while a skip instance ends the
 * same countdown at once and leaves through the activity. Both instances reach the running
 * countdown through the presenter's shared countDownDisposable, so whichever path fires first
 * disposes it and stops any further ticks.
 */
package consumers;

import com.oblatix.app.moudle.splash.SplashActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import splashscreen.SplashPresenter;

/**
 * The splash countdown: each one-second tick shows the seconds left and the last one leaves the
 * splash; the skip button (built with the activity) leaves at once.
 */
public final class TickConsumer implements Consumer<Object> {
    /**
     * Number of seconds counted down; the tick whose index reaches this value leaves the splash.
     */
    public static final int COUNT = 3;

    public final SplashActivity activity;
    public final SplashPresenter presenter;

    /**
     * Skip mode: the presenter is taken from the activity so the skip can still stop the running
     * countdown; if activity.presenter is null the cast gives null and stopCountdown does nothing.
     */
    public TickConsumer(SplashActivity activity) {
        this.activity = activity;
        this.presenter = (SplashPresenter) activity.presenter;
    }

    public TickConsumer(SplashPresenter presenter) {
        this.activity = null;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) {
        if (activity != null) {
            stopCountdown();
            activity.jumpToHome();
            return;
        }
        // The item must be a Long tick index, or the cast throws; with item 1 the screen shows 2,
        // and with item 3 remaining is 0 and the else branch leaves.
        long remaining = COUNT - (Long) item;
        if (remaining > 0) {
            presenter.view.updateSkipText((int) remaining);
        } else {
            // Disposing first stops later ticks from calling jumpToHome a second time.
            stopCountdown();
            presenter.view.jumpToHome();
        }
    }

    private void stopCountdown() {
        Disposable countdown = presenter == null ? null : presenter.countDownDisposable;
        if (countdown != null) {
            countdown.dispose();
        }
    }
}

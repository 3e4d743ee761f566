package app.ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Forwards animator start to buildCircularRevealCache() and animator end to destroyCircularRevealCache(); other animator events
 * are ignored.
 */
public final class RevealAnimationListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget callback;

    public RevealAnimationListener(CircularRevealWidget callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        callback.destroyCircularRevealCache();
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        callback.buildCircularRevealCache();
    }
}

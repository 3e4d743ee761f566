package app.ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * Forwards animator start to callback c() and animator end to callback a(); other animator events
 * are ignored.
 */
public final class RevealAnimationListener extends AnimatorListenerAdapter {

    public final c_2 callback;

    public RevealAnimationListener(c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        callback.a();
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        callback.c();
    }
}

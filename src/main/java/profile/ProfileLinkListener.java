/*
 * Each click builds a new AgreementClickListener from the stored variant and the fragment's
 * current context, then hands it the clicked view.
 */
package profile;

import android.view.View;

import com.oblatix.app.moudle.profile.ProfileFragment;

import app.ui.AgreementClickListener;

/**
 * The agreement line's links: 0 opens the user agreement, 1 the privacy policy.
 */
public final class ProfileLinkListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int variant;

    public ProfileLinkListener(ProfileFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        new AgreementClickListener(fragment.context, variant).onClick(view);
    }
}

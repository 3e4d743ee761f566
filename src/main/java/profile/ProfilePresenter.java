package profile;

import androidx.viewpager2.widget.d_2;

/**
 * Holds the Me tab's requests; the fragment builds them and its observers report back here.
 */
public class ProfilePresenter extends d_2<ProfileView> {
    public ProfilePresenter(ProfileView view) {
        super(view);
    }
}

/*
 * Adds no state or requests of its own; observers reach the screen through its view field.
 */
package profile;

import mvp.BasePresenter;

/**
 * Holds the Me tab's requests; the fragment builds them and its observers report back here.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {
    public ProfilePresenter(ProfileView view) {
        super(view);
    }
}

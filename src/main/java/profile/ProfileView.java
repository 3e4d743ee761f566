/*
 * The Me tab's screen: ProfileProjectObserver drives the dot and ProfileUserObserver the user
 * details.
 */
package profile;

import mvp.BaseView;

/**
 * The Me tab: the signed-in user, the new-message dot and the change-mobile prompt.
 */
public interface ProfileView extends BaseView {
    void loadProfile();

    void showUserInfo(String nickName, String mobile, String avatar);

    void setMessageDotVisible(boolean visible);

    void showChangeMobileDialog(String mobile);
}

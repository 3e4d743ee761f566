/*
 * View contract for the presenter; showUserInfo receives the cached nickname and avatar URL.
 */
package userprofile;

import mvp.BaseView;

public interface UserInfoView extends BaseView {
  void showUserInfo(String rela, String profile);
}

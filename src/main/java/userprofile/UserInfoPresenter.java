/*
 * Drives profile edits for the view. An avatar file is uploaded, the returned URL is saved through
 * the update-profile call, and a successful update reloads the user info, stores it and shows it
 * through UserInfoCallback. The loading view shown at upload stays up across the chained update
 * and is hidden when either request ends. nickName and avatarUrl hold the last loaded values for
 * other handlers to read.
 */
package userprofile;

import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import client.ApiClient;

import com.oblatix.app.R;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import java.io.File;

import data.DataFunctions;

import network.ApiObserver;
import observer.RxTransformers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import api.ApiService;

import app.session.SessionManager;
import mvp.BasePresenter;

public class UserInfoPresenter extends BasePresenter {
  public String nickName;
  public String avatarUrl;

  public UserInfoPresenter(UserInfoView view) {
    super(view);
  }

  public void requestUpdateHeadImage(File image) {
    uploadAvatar(image);
  }

  /** 上传头像 */
  public void uploadAvatar(File image) {
    ((UserInfoView) view).showLoading();
    Observable local$uploadFile;
    synchronized (ApiService.class) {
      String name = image.getName();
      String extension = name.substring(name.lastIndexOf(".") + 1);
      RequestBody body =
          RequestBody.create(
              MediaType.parse(
                  TextUtils.equals("png", extension)
                      ? "image/png"
                      : TextUtils.equals("jpg", extension)
                          ? "image/jpeg"
                          : TextUtils.equals("webp", extension) ? "image/webp" : "image/*"),
              image);
      MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(), body);
      local$uploadFile = ApiClient.getService().uploadFile(part).compose(RxTransformers.ioToMain);
    }
    ApiObserver apiObserver =
        new ApiObserver() {

          @Override
          public void onError(ApiException e) {
            SessionManager.showToast(e.msg());
            ((UserInfoView) UserInfoPresenter.this.view).hideLoading();
          }

          @Override
          public void onSuccess(Object o) {
            String url = (String) ((BaseResult) o).data;
            // A non-empty URL chains into updateUserInfo without hiding the loading view, so the
            // update's observer hides it; an empty URL ends the flow here.
            if (!TextUtils.isEmpty(url)) {
              UserInfoPresenter.this.updateUserInfo(null, url);
            } else {
              ((UserInfoView) UserInfoPresenter.this.view).hideLoading();
            }
          }
        };
    local$uploadFile.subscribe(apiObserver);
    addDisposable(apiObserver);
  }

  /** 修改用户信息 */
  public void updateUserInfo(String rela, String profile) {
    Observable local$updateProfile;
    synchronized (ApiService.class) {
      JsonObject params = new JsonObject();
      // Only non-empty values are sent, so a null rela, as on the avatar path, omits the relaname
      // field; with both values empty the body is an empty JSON object.
      if (!TextUtils.isEmpty(rela)) {
        params.addProperty("relaname", rela);
      }
      if (!TextUtils.isEmpty(profile)) {
        params.addProperty("avatar", profile);
      }
      local$updateProfile = ApiClient.getService().updateUserInfo(params).compose(RxTransformers.ioToMain);
    }
    ApiObserver apiObserver =
        new ApiObserver() {

          @Override
          public void onApiError(ApiException e) {
            SessionManager.showToast(e.msg());
            ((UserInfoView) UserInfoPresenter.this.view).hideLoading();
          }

          @Override
          public void onSuccess(Object o) {
            SessionManager.showToast(R.string.update_success);
            // After the toast and the BusEvent, the reload maps and saves the info on an IO thread
            // and moves to the main thread only to update the view.
            SessionManager.postEvent(new BusEvent<>(6));
            ((UserInfoView) UserInfoPresenter.this.view).hideLoading();
            // Reload the user info, store it and show it
            ApiService.getUserInfo()
                .observeOn(Schedulers.io())
                .map(DataFunctions.userInfoMapper)
                .doOnNext(ProfileResultHandler.SAVE_USER_INFO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(UserInfoPresenter.this));
          }
        };
    local$updateProfile.subscribe(apiObserver);
    addDisposable(apiObserver);
  }
}

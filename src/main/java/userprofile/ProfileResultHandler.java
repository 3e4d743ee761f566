/*
 * Stateless RxJava callbacks shared as constants, one per mode. As a Consumer, mode 0 saves a
 * received UserInfo to the session, mode 3 logs a photo-capture failure, and every other mode,
 * including 2 and 4, logs the throwable as a picture-choice failure. As a Function, it ignores the
 * mode and turns a ResponseBody into its byte stream.
 */
package userprofile;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.oblatix.app.entity.vo.UserInfo;

import okhttp3.ResponseBody;

import app.session.SessionManager;

import app.ui.Logger;

public final class ProfileResultHandler implements Consumer, Function {

  public static final ProfileResultHandler SAVE_USER_INFO;
  public static final ProfileResultHandler RESPONSE_BODY_STREAM;
  public static final ProfileResultHandler ERROR_LOGGER;
  public static final ProfileResultHandler TAKE_PHOTO_ERROR;
  public static final ProfileResultHandler CHOOSE_PICTURE_ERROR;
  static {
    SAVE_USER_INFO = new ProfileResultHandler(0);
    RESPONSE_BODY_STREAM = new ProfileResultHandler(1);
    ERROR_LOGGER = new ProfileResultHandler(2);
    TAKE_PHOTO_ERROR = new ProfileResultHandler(3);
    CHOOSE_PICTURE_ERROR = new ProfileResultHandler(4);
  }

  public final int actionType;

  public ProfileResultHandler(int actionType) {
    this.actionType = actionType;
  }

  @Override
  public void accept(Object o) {
    // The argument must be a UserInfo for mode 0 and a Throwable for any other mode, or the cast
    // throws ClassCastException.
    switch (actionType) {
      case 0:
        SessionManager.saveUserInfo((UserInfo) o);
        return;
      case 3:
        Logger.logError("%s -> take photo error : %s", "o", ((Throwable) o).getMessage());
        return;
      default:
        Logger.logError("%s -> choose picture error : %s", "o", ((Throwable) o).getMessage());
        return;
    }
  }

  // Maps a response body to its byte stream
  @Override
  public Object apply(Object o) {
    return ((ResponseBody) o).byteStream();
  }
}

/*
 * Runs profile-screen actions by the mode fixed at construction: close the screen, pick a new
 * avatar, edit the nickname, log out, or confirm account cancellation. Picking an avatar takes two
 * steps. Mode 1 of accept shows a bottom sheet whose clicks first pass a runtime permission check,
 * and onItemSelected then starts the camera or gallery activity with request code 1000 or 1001.
 * The handler reads the activity's context, RxPermissions and presenter, and writes its
 * avatarSourceUri.
 */
package userprofile;

import com.jakewharton.rxbinding3.view.RxView;

import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import client.ApiClient;

import com.oblatix.app.R;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;
import com.oblatix.app.moudle.usernameedit.UserNameEditActivity;

import java.util.concurrent.TimeUnit;

import observer.RxTransformers;

import api.ApiService;

import app.session.SessionManager;

import app.ui.ApkFileUtil;
import app.ui.ClickListenerWrapper;
import app.ui.DialogClickListener;
import app.ui.DialogDismissConsumer;
import app.ui.DialogUtils;
import app.ui.ImageSourceConsumer;

import widget.ConfirmDialog;

public final class ProfileActionHandler implements Consumer, DialogUtils.OnSelectListener {

  /**
   * Picks the branch of accept: 0 closes, 1 shows the photo sheet, 2 opens nickname editing, 3
   * logs out, and any other value shows the cancellation confirm dialog. onItemSelected never
   * reads it.
   */
  public final int actionType;
  public final UserInfoActivity activity;

  @Override
  public void accept(Object o) {
    switch (actionType) {
      case 0:
        activity.finish();
        return;
      case 1:
        {
          // Bottom sheet to pick the avatar source: camera, album or cancel
          Context context = activity.context;
          RxPermissions rxPermissions = activity.rxPermissions;
          // This instance is handed on only as the select listener, and onItemSelected ignores the
          // mode, so the value 5 chooses no branch.
          ProfileActionHandler selectListener = new ProfileActionHandler(activity, 5);
          Dialog dialog = new Dialog(context, R.style.CustomDialog);
          View view = dialog.getLayoutInflater().inflate(R.layout.dialog_choose_photo, null);
          TextView cameraView = (TextView) view.findViewById(R.id.tv_take_photo);
          TextView albumView = (TextView) view.findViewById(R.id.tv_choose_from_album);
          TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
          Observable cameraClicks = RxView.clicks(cameraView);
          String[] cameraPermissions = {"android.permission.CAMERA"};
          // ensureEach requests the camera permission on each click and emits one result per
          // request, so the consumer receives denials as well as grants.
          Observable cameraGranted = cameraClicks.compose(rxPermissions.ensureEach(cameraPermissions));
          ImageSourceConsumer cameraConsumer = new ImageSourceConsumer(selectListener, dialog, context, 0);
          ProfileResultHandler cameraError = ProfileResultHandler.TAKE_PHOTO_ERROR;
          Action emptyAction = Functions.EMPTY_ACTION;
          Consumer emptyConsumer = Functions.emptyConsumer();
          // Errors in the permission stream are only logged by the shared handler; completion and
          // subscription need no action.
          cameraGranted.subscribe(cameraConsumer, cameraError, emptyAction, emptyConsumer);
          Observable albumClicks = RxView.clicks(albumView);
          String[] albumPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
          albumClicks
              .compose(rxPermissions.ensureEach(albumPermissions))
              .subscribe(
                  new ImageSourceConsumer(selectListener, dialog, context, 1),
                  ProfileResultHandler.CHOOSE_PICTURE_ERROR,
                  emptyAction,
                  emptyConsumer);
          // Only the first tap in any 1000 ms window dismisses the sheet, so a double tap is
          // handled once.
          RxView.clicks(cancelView)
              .throttleFirst(1000L, TimeUnit.MILLISECONDS)
              .subscribe(new DialogDismissConsumer(dialog, 3), Functions.ON_ERROR_MISSING, emptyAction, emptyConsumer);
          Window window = dialog.getWindow();
          window.setGravity(Gravity.BOTTOM);
          window.setWindowAnimations(R.style.BottomDialogAnimation);
          // The content spans the full screen width and wraps its height, so with bottom gravity
          // the sheet sits against the bottom edge.
          int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
          dialog.setContentView(view, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
          dialog.show();
          return;
        }
      case 2:
        {
          UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
          // The edit screen is started from the view's activity with request code 5, so its result
          // returns there; the nickname extra is null until the user info has loaded.
          Activity hostActivity = ((UserInfoView) presenter.view).getActivity();
          String nickName = presenter.nickName;
          Intent intent = new Intent(hostActivity, UserNameEditActivity.class);
          intent.putExtra("nick_name", nickName);
          hostActivity.startActivityForResult(intent, 5);
          return;
        }
      case 3:
        {
          UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
          ((UserInfoView) presenter.view).showLoading();
          Observable observable;
          synchronized (ApiService.class) {
            JsonObject params = new JsonObject();
            observable = ApiClient.getService().logout(params).compose(RxTransformers.ioToMain);
          }
          // The callback is both the subscriber and the disposable given to the presenter, so
          // disposing the presenter's set also drops the logout response handling.
          LogoutOnTokenInvalidCallback callback = new LogoutOnTokenInvalidCallback(presenter);
          observable.subscribe(callback);
          presenter.addDisposable(callback);
          return;
        }
      default:
        {
          Context context = activity.context;
          // One listener backs both buttons. The positive button wraps mode 3 (confirm) and the
          // negative button wraps mode 2 (cancel).
          LogoutDialogListener dialogListener = new LogoutDialogListener(activity);
          ClickListenerWrapper secondModeListener =
              ClickListenerWrapper.wrap(new DialogClickListener(dialogListener, 2));
          ClickListenerWrapper thirdModeListener =
              ClickListenerWrapper.wrap(new DialogClickListener(dialogListener, 3));
          ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
          builder.title = (String) context.getText(R.string.write_off_account_confirm_title);
          builder.message = (String) builder.context.getText(R.string.write_off_account_confirm_content);
          builder.style = 3;
          builder.positiveText = (String) builder.context.getText(R.string.write_off_account_confirm_positive);
          builder.negativeText = (String) builder.context.getText(R.string.empty_str);
          builder.negativeListener = secondModeListener;
          builder.positiveListener = thirdModeListener;
          builder.cancelable = true;
          builder.create().show();
          return;
        }
    }
  }

  @Override
  public boolean onItemSelected(Object item, int position) {
    String source = (String) item;
    if (TextUtils.equals(source, "camera")) {
      // The capture URI is kept in activity.avatarSourceUri so it outlives this call. Its file
      // name is a fixed prefix plus the current time in milliseconds, which keeps names distinct
      // across captures.
      Uri uri =
          activity.avatarSourceUri =
              ApkFileUtil.createImageUri(
                  activity.context,
                  new StringBuilder("SIMO_").append(System.currentTimeMillis()).toString());
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // From API 24 on, the intent is flagged so the camera app gets read access to the content
      // URI.
      if (Build.VERSION.SDK_INT >= 24) {
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      // With this output URI, the camera app writes the full image to the URI instead of returning
      // a thumbnail.
      intent.putExtra("output", uri);
      // A null resolve means no installed app handles the intent, so a toast is shown instead of
      // starting it, which would throw.
      if (activity.getPackageManager().resolveActivity(intent, 65536) != null) {
        activity.startActivityForResult(intent, 1000);
      } else {
        SessionManager.showToast("\u627e\u4e0d\u5230\u6307\u5b9a\u9875\u9762");
      }
    } else if (TextUtils.equals(source, "album")) {
      // Picks from the shared images collection; the result comes back with request code 1001.
      Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      if (activity.getPackageManager().resolveActivity(intent, 65536) != null) {
        activity.startActivityForResult(intent, 1001);
      } else {
        SessionManager.showToast("\u627e\u4e0d\u5230\u6307\u5b9a\u9875\u9762");
      }
    }
    // Returns true for every item, including items that match neither source and so start nothing.
    return true;
  }

  public ProfileActionHandler(UserInfoActivity activity, int actionType) {
    this.actionType = actionType;
    this.activity = activity;
  }
}

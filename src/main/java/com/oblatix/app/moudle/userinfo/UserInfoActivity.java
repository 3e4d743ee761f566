/*
 * Account profile screen showing the nickname and avatar. Taps on back, avatar, name, logout and
 * the write-off account row go to ProfileActionHandler with codes 0 to 4. onAfterInit loads the
 * user through SceneIconRepository and passes it, via UserInfoObserver, to the presenter, which
 * calls showUserInfo. onActivityResult handles an edited nickname (request and result 5), a camera
 * or gallery image (1000, 1001) that starts a 200 by 200 crop, and the crop result (1002), which
 * is shown and uploaded.
 */
package com.oblatix.app.moudle.userinfo;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import app.data.db.SceneIconRepository;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.UserInfo;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;


import app.session.SessionManager;

import userprofile.ProfileActionHandler;
import userprofile.UserInfoObserver;
import userprofile.UserInfoPresenter;
import userprofile.UserInfoView;

import app.ui.ApkFileUtil;
import util.ImageCropper;
import app.ui.ImageLoader;
import app.ui.StringUtils;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.tvActionBarTitle)
    public TextView tvActionBarTitle;
    @BindView(R.id.flActionBarLeft)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.clAvatar)
    public ConstraintLayout clAvatar;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.clUserName)
    public ConstraintLayout clUserName;
    @BindView(R.id.tvUserName)
    public TextView tvUserName;
    @BindView(R.id.tvLogout)
    public TextView tvLogout;
    @BindView(R.id.clWriteOffAccount)
    public ConstraintLayout clWriteOffAccount;

    public Uri avatarSourceUri;// 图片选择的返回 Uri
    public Uri avatarCropUri;// 图片裁剪的存放 Uri

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Each row tap is throttled to one per second and tagged with its own code for
        // ProfileActionHandler.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileActionHandler(this, 0),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        RxView.clicks(clAvatar)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileActionHandler(this, 1),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        RxView.clicks(clUserName)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileActionHandler(this, 2),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        RxView.clicks(tvLogout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileActionHandler(this, 3),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        RxView.clicks(clWriteOffAccount)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileActionHandler(this, 4),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.account_profile);
    }

    @Override
    public void showUserInfo(String nickName, String avatarUrl) {
        tvUserName.setText(nickName);
        ImageLoader.loadWithOption(ivAvatar, avatarUrl, 2);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onAfterInit() {
        Observable<UserInfo> userInfoObservable = SceneIconRepository.loadUserInfo(SessionManager.userId);
        UserInfoObserver userInfoObserver = new UserInfoObserver(presenter);
        // The observer is subscribed and then handed to presenter.addDisposable.
        userInfoObservable.subscribe(userInfoObserver);
        presenter.addDisposable(userInfoObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requestCode and resultCode must be 5, and data must be present. The returned name
        // is shown before it is checked.
        if (requestCode == 5 && resultCode == 5 && data != null) {
            String nickName = data.getStringExtra("nick_name");
            tvUserName.setText(nickName);
            if (TextUtils.isEmpty(nickName)) {
                // empty nickname
                SessionManager.showToast(R.string.name_cannt_empty);
            } else if (!StringUtils.isValidNickname(nickName)) {
                // nickname rejected by validation
                SessionManager.showToast(R.string.user_name_format_notice);
            } else {
                ((UserInfoView) presenter.view).showLoading();
                // Only the nickname is sent; the second argument is null.
                presenter.updateUserInfo(nickName, null);
            }
        }
        // RESULT_OK is -1, so this block never overlaps the code-5 branch above.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {// 相机拍摄
                // Each crop writes to a newly created avatar_crop Uri, which the 1002 branch later
                // reads.
                avatarCropUri = ApkFileUtil.createUri(context, "avatar_crop");
                // Crops from avatarSourceUri, which must already hold the camera output; the
                // returned intent is not read here.
                ImageCropper.crop(this, avatarSourceUri, avatarCropUri, 200, 200);
            } else if (requestCode == 1001) {// 相册选择
                if (data != null) {
                    avatarCropUri = ApkFileUtil.createUri(context, "avatar_crop");
                    // A gallery result without data starts no crop.
                    ImageCropper.crop(this, data.getData(), avatarCropUri, 200, 200);
                }
            } else if (requestCode == 1002) {// 图片裁剪的返回
                // Reads the avatarCropUri set when the crop started and closes the stream. If the
                // file can't be opened or read, a toast is shown and nothing is uploaded.
                try (InputStream in = activity.getContentResolver().openInputStream(avatarCropUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    File crop = ApkFileUtil.saveBitmap(context, bitmap);
                    // The saved file is shown locally before the presenter uploads it.
                    showBitmap(ivAvatar, crop);
                    presenter.requestUpdateHeadImage(crop);
                } catch (IOException e) {
                    SessionManager.showToast(StringUtils.getString(R.string.toast_image_storage_failed));
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Does nothing when imageView is null; otherwise Glide loads the file as a bitmap into the
     * view.
     */
    private void showBitmap(ImageView imageView, File imgFile) {
        if (imageView != null) {
            Glide.with(imageView)
                    .asBitmap()
                    .load(imgFile)
                    .into(imageView);
        }
    }
}

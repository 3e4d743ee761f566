/*
 * Shows the signed-in user's profile screen: the name or masked mobile number, the avatar, a
 * new-message dot, several tappable entries and a tip line with two tappable keywords. initView
 * builds the tip line, initEvent routes taps to ProfileClickConsumer instances, and every onResume
 * calls loadProfile, which subscribes observers built around the presenter. showUserInfo,
 * setMessageDotVisible and showChangeMobileDialog implement ProfileView, the interface the
 * presenter receives as this in createPresenter.
 */
package com.oblatix.app.moudle.profile;

import com.jakewharton.rxbinding3.view.RxView;

import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.ApiService;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblatix.app.R;
import com.oblatix.app.entity.pojo.ClickableKeyword;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.moudle.changemobile.ChangeMobileActivity;

import data.DataFunctions;
import app.data.db.SceneIconRepository;

import java.util.concurrent.TimeUnit;

import base.BaseFragment;

import client.ApiClient;

import org.greenrobot.eventbus.Subscribe;

import profile.ProfilePresenter;
import profile.ProfileClickConsumer;
import profile.ProfileLinkListener;
import profile.ProfileProjectObserver;
import profile.ProfileUserObserver;
import profile.ProfileView;


import observer.RxTransformers;

import app.session.SessionManager;

import app.ui.DialogUtils;
import app.ui.ImageLoader;
import app.ui.StringUtils;

/**
 * 个人中心
 */
public class ProfileFragment extends BaseFragment<ProfilePresenter> implements ProfileView {
    public static final int DEFAULT_FLAG = 0x00;
    /** Read by DbTaskDispatcher for the callbacks of this screen. */
    public static final int MODE = 0;
    @BindView(R.id.ivAvatar)
    public ShapeableImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvEdit)
    public TextView tvEdit;
    @BindView(R.id.clFamilyManagement)
    public ConstraintLayout clFamilyManagement;
    @BindView(R.id.clRoomManagement)
    public ConstraintLayout clRoomManagement;
    @BindView(R.id.clMessageCenter)
    public ConstraintLayout clMessageCenter;
    @BindView(R.id.clCheckUpdate)
    public ConstraintLayout clCheckUpdate;
    @BindView(R.id.clModifyPassword)
    public ConstraintLayout clModifyPassword;
    @BindView(R.id.clRoot)
    public ConstraintLayout clRoot;
    @BindView(R.id.clMobile)
    public ConstraintLayout clMobile;
    @BindView(R.id.ivMessageNewDot)
    public ImageView ivMessageNewDot;
    @BindView(R.id.tvAgreementPrivacy)
    public TextView tvAgreementPrivacy;

    @Override
    public ProfilePresenter createPresenter() {
        // The presenter is given this fragment as its ProfileView.
        return new ProfilePresenter(this);
    }

    @Override
    public void initView() {
        // The second argument of ProfileLinkListener tells the two keywords apart: 0 for this one
        // and 1 for the one below.
        ClickableKeyword keywordUserAgreement = new ClickableKeyword();
        keywordUserAgreement.setValue("\u300a\u7528\u6237\u534f\u8bae\u300b",
                ContextCompat.getColor(context, R.color.blue),
                new ProfileLinkListener(this, 0));

        ClickableKeyword keywordPrivacy = new ClickableKeyword();
        keywordPrivacy.setValue("\u300a\u9690\u79c1\u653f\u7b56\u300b",
                ContextCompat.getColor(context, R.color.blue),
                new ProfileLinkListener(this, 1));
        // highlightKeywords takes the tip string and colours the two keyword texts inside it, each
        // tied to its own listener.
        tvAgreementPrivacy.setText(StringUtils.highlightKeywords(StringUtils.getString(R.string.tip_login_agreement_privacy), keywordUserAgreement, keywordPrivacy));
        // A transparent highlight colour means a tapped keyword shows no coloured selection
        // background.
        tvAgreementPrivacy.setHighlightColor(SessionManager.getColor(R.color.transparent));
        // Without a LinkMovementMethod, a TextView does not pass taps on to the clickable spans in
        // its text.
        tvAgreementPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {
    }

    /**
     * Every view gets its own ProfileClickConsumer index, 0 to 8. The index says which view was
     * tapped, so each must stay unique. clRoot alone uses a shared consumer and has no throttle.
     */
    @Override
    public void initEvent() {

        // throttleFirst lets only the first click in each one-second window through. For example,
        // taps at 0 ms, 400 ms and 1200 ms reach the consumer at 0 ms and 1200 ms only.
        RxView.clicks(tvEdit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 0));

        RxView.clicks(ivAvatar)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 1));

        RxView.clicks(tvName)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 2));

        RxView.clicks(clFamilyManagement)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 3));

        RxView.clicks(clRoomManagement)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 4));

        RxView.clicks(clMessageCenter)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 5));

        RxView.clicks(clCheckUpdate)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 6));

        RxView.clicks(clModifyPassword)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 7));

        RxView.clicks(clMobile)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileClickConsumer(this, 8));

        // Every click on the root goes straight to the shared DataFunctions.rootClickConsumer,
        // with no index attached.
        RxView.clicks(clRoot)
                .subscribe(DataFunctions.rootClickConsumer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_fragment;
    }

    @Subscribe
    public void onReceive(BusEvent busEvent) {
        switch (busEvent.eventType) {
        }
    }

    /**
     * Runs the fragment's resume and then reloads the whole profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProfile();
    }

    /**
     * Sends two independent requests: user info, then project info. They read
     * SessionManager.userId and SessionManager.spaceId when called, so both must already be
     * set.
     */
    @Override
    public void loadProfile() {
        // Reads the locally stored user info for the current SessionManager.userId.
        Observable localUserInfo = SceneIconRepository.loadUserInfo(SessionManager.userId);
        // The server response is moved to the io scheduler before userInfoMapper turns it into the
        // same kind of item as the local one.
        Observable remoteUserInfo = ApiService.getUserInfo().observeOn(Schedulers.io()).map(DataFunctions.userInfoMapper);
        // cached user info first, then the one fetched from the server
        Observable userInfo = Observable.concat(localUserInfo, remoteUserInfo.doOnNext(DataFunctions.userInfoConsumer))
                .observeOn(AndroidSchedulers.mainThread());
        // concat subscribes to the remote request only after the local source completes. So the
        // observer gets the cached item first. If the local source errors or never completes, the
        // remote request is never made. For each remote item, userInfoConsumer runs on the io
        // thread before observeOn moves the item to the main thread.
        ProfileUserObserver userObserver = new ProfileUserObserver(presenter);
        userInfo.subscribe(userObserver);
        // Registers the subscription with the presenter, so it is released together with the
        // presenter's other subscriptions.
        presenter.addDisposable(userObserver);

        Observable projectInfo;
        // The request body is built and the call is created while holding the ApiService class
        // lock, so this cannot interleave with other code that synchronizes on that class.
        synchronized (ApiService.class) {
            // The body is a JSON object with the single key projectSpaceId, read from
            // SessionManager at the moment of the call.
            JsonObject params = new JsonObject();
            params.addProperty("projectSpaceId", SessionManager.spaceId);
            projectInfo = ApiClient.getService().getProjectInfo(params).compose(RxTransformers.ioToMain);
        }
        ProfileProjectObserver projectObserver = new ProfileProjectObserver(presenter);
        // ioToMain decides the threads, so the project observer receives its result on the main
        // thread, independently of the user-info chain.
        projectInfo.subscribe(projectObserver);
        presenter.addDisposable(projectObserver);
    }

    @Override
    public void showUserInfo(String nickName, String mobile, String avatar) {

        String displayName;
        // TextUtils.isEmpty treats both null and "" as empty. In either case the masked mobile
        // number is shown instead of a nickname.
        if (TextUtils.isEmpty(nickName)) {
            displayName = StringUtils.maskPhone(mobile);
        } else {
            displayName = nickName;
        }
        tvName.setText(displayName);
        ImageLoader.loadImage(ivAvatar, avatar, 2);
    }

    @Override
    public void setMessageDotVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden dot takes no space in the layout.
        ivMessageNewDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showChangeMobileDialog(String mobile) {
        // The message embeds the masked mobile number, and the two button labels are confirm
        // first, then cancel.
        DialogUtils.showConfirmDialog(context,
                StringUtils.getString(R.string.title_change_mobile_dialog),
                StringUtils.getFormattedString(R.string.tip_change_mobile, StringUtils.maskPhone(mobile)),
                StringUtils.getString(R.string.btn_change_mobile),
                StringUtils.getString(R.string.btn_cancel),
                true,
                new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        // Confirming opens ChangeMobileActivity and then closes the dialog.
                        context.startActivity(new Intent(context, ChangeMobileActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog. No screen is opened.
                        dialog.dismiss();
                    }
                });
    }
}

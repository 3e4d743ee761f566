/*
 * Runs the launch screen: it sets up the phone-number auth helper, records the app version to spot
 * a first launch, and then either shows a privacy-agreement dialog or starts a one-second tick
 * stream handed to the presenter. onAfterInit restores the saved session into SessionManager,
 * loads user data and start-image config (cached source first, then network), and refreshes the
 * stored scene icons, adding each subscription to the presenter's disposables. updateSkipText,
 * showStartImages and jumpToHome are the view callbacks that set the skip label, the image pager
 * and the next screen. The skip button feeds clicks to a TickConsumer built on the activity.
 */
package com.oblatix.app.moudle.splash;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.ClickableKeyword;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.main.MainActivity;

import app.data.db.DbTaskDispatcher;
import consumers.TickConsumer;

import data.DataHandlers;
import data.LocalDataSource;

import home.ActivityLauncher;

import java.util.List;
import java.util.concurrent.TimeUnit;

import login.AuthState;
import login.AccelerateListener;

import client.ApiClient;

import api.ApiService;

import app.session.SessionManager;

import splashscreen.AgreementCallback;
import splashscreen.SplashPresenter;
import splashscreen.SplashView;
import splashscreen.StartConfigObserver;
import splashscreen.UserDataObserver;

import observer.RxTransformers;

import app.ui.AgreementClickListener;
import app.ui.AppUtil;
import app.ui.DialogButtonConsumer;
import app.ui.ImageLoader;
import app.ui.PrefsUtil;
import app.ui.StatusBarHelper;
import app.ui.StringUtils;


public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.vp_splash)
    public ViewPager vpSplash;

    /**
     * firstLaunch and privacySigned are set in initView and read in initEvent, so initView must
     * have run first for the dialog-or-countdown choice to be right.
     */
    public boolean firstLaunch;
    public boolean privacySigned;

    /**
     * This is the fallback for a missing version-code preference, so a stored code of 0 would also
     * count as a first launch.
     */
    public static final int defaultValue = 0;

    @Override
    public boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    public void initView() {
        // 初始化认证秘钥
        AuthState authState = AuthState.Holder.INSTANCE;
        (authState.authHelper = PhoneNumberAuthHelper.getInstance(context, new AccelerateListener(authState))).getReporter().setLoggerEnable(true);
        // This must follow the chained getInstance call, because it reads the helper that the call
        // just stored on authState.
        authState.authHelper.setAuthSDKInfo("AUTH_SDK_SECRET_PLACEHOLDER");

        // The current version is written back at once, so firstLaunch holds only on the first run
        // after install; for example, stored 0 and current 12 gives true and saves 12, and the
        // next launch reads 12 and gives false. An upgrade does not count, because the old code is
        // nonzero.
        int lastVersion = PrefsUtil.prefs().getInt("app_version_code", defaultValue);
        int currentVersion = AppUtil.getVersionCode();
        firstLaunch = (lastVersion == defaultValue);
        SharedPreferences.Editor editor = PrefsUtil.prefs().edit();
        editor.putInt("app_version_code", currentVersion);
        editor.apply();

        // 协议加载
        privacySigned = PrefsUtil.getBoolean("privacy_protocol_sign", false);
    }

    @Override
    public void initData() {
        // 跳过按钮
        RxView.clicks(tvSkip).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TickConsumer(this));
    }

    @Override
    public void initEvent() {
        // Either case shows the dialog, and this branch starts no tick stream; the agree (0) and
        // cancel (1) button results reach AgreementCallback through DialogButtonConsumer.
        if (firstLaunch || !privacySigned) {
            // the privacy protocol has to be accepted before the countdown starts
            Context ctx = this.context;
            AgreementCallback callback = new AgreementCallback(this);
            Dialog dialog = new Dialog(ctx, R.style.CustomDialog);
            View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_privacy_protocol, null);
            TextView contentText = view.findViewById(R.id.tv_content);
            TextView agreeText = view.findViewById(R.id.tv_agree);
            TextView cancelText = view.findViewById(R.id.tv_cancel);
            // The scrolling method is replaced further down by LinkMovementMethod, which extends
            // it, so the text still scrolls and the two keywords also become clickable.
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            ClickableKeyword userProtocol = new ClickableKeyword();
            // The two keywords carry AgreementClickListener indexes 0 and 1, which tell the links
            // apart when one is tapped.
            userProtocol.setValue("\u300a\u7528\u6237\u534f\u8bae\u300b", new AgreementClickListener(ctx, 0));
            ClickableKeyword privacyProtocol = new ClickableKeyword();
            privacyProtocol.setValue("\u300a\u9690\u79c1\u653f\u7b56\u300b", new AgreementClickListener(ctx, 1));
            contentText.setText(StringUtils.highlightKeywords(StringUtils.getString(R.string.privacy_protocol_content), userProtocol, privacyProtocol));
            // A transparent highlight color stops the tapped link span from flashing a selection
            // background.
            contentText.setHighlightColor(SessionManager.getColor(R.color.transparent));
            contentText.setMovementMethod(LinkMovementMethod.getInstance());

            long time = 1000L;
            TimeUnit unit = TimeUnit.MILLISECONDS;

            // throttleFirst passes only the first click in each 1000 ms window, so a quick double
            // tap delivers one button event, not two.
            RxView.clicks(agreeText)
                    .throttleFirst(time, unit)
                    .subscribe(new DialogButtonConsumer(callback, dialog, 0));

            RxView.clicks(cancelText)
                    .throttleFirst(time, unit)
                    .subscribe(new DialogButtonConsumer(callback, dialog, 1));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and touches outside the dialog cannot close it, so one of the two
            // buttons must be used.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);

            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            // The dialog is 80% of the screen width, truncated to int: for example, 1080 px gives
            // 864 px. Its height wraps the content.
            int width = (int) (screenWidth * 0.8);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, lp);
            dialog.show();
        } else {
            // one tick per second drives the skip countdown
            presenter.addDisposable(presenter.countDownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new TickConsumer(presenter)));
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void updateSkipText(int count) {
        // A positive count is prefixed to the skip string, so 3 shows "3" followed by the label;
        // zero or a negative count shows the label alone.
        if (count > 0) {
            tvSkip.setText(count + StringUtils.getString(R.string.skip));
        } else {
            tvSkip.setText(R.string.skip);
        }
    }

    @Override
    public void jumpToHome() {
        // The saved session is read again here with an empty-token default and copied into
        // SessionManager before the next screen is chosen.
        String accessToken = PrefsUtil.getString("access_token", "");
        long userId = PrefsUtil.prefs().getLong("user_id", 0L);
        SessionManager.accessToken = accessToken;
        SessionManager.userId = userId;

        // The main screen needs both a non-empty token and a positive user id; any other case,
        // such as a token with id 0, goes to login.
        if (!TextUtils.isEmpty(accessToken) && userId > 0) {
            ActivityLauncher.startActivity(context, MainActivity.class);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // SINGLE_TOP together with CLEAR_TOP reuses a login activity already on the stack and
            // closes the activities above it, so no second copy is stacked.
            int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP;
            intent.addFlags(flags);
            context.startActivity(intent);
        }
        // The splash finishes in both branches, so pressing back never returns to it.
        finish();
    }

    @Override
    public void showStartImages(List<StartImgConfig> configs) {
        // An empty list hides the pager, so no blank pages are shown.
        if (SessionManager.isListEmpty(configs)) {
            vpSplash.setVisibility(View.GONE);
        } else {
            vpSplash.setVisibility(View.VISIBLE);
            vpSplash.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return configs.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page is a new CENTER_CROP ImageView loaded from its config's imgUrl.
                    // The view itself is returned as the page key, which is why isViewFromObject
                    // compares identity and destroyItem removes the view directly.
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.load(imageView, configs.get(position).imgUrl);
                    container.addView(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
        }
    }

    @Override
    public void onAfterInit() {
        // Missing values default to null here, unlike jumpToHome, which reads the token with an
        // empty-string default.
        SessionManager.accessToken = PrefsUtil.getString("access_token", null);
        SessionManager.userId = PrefsUtil.prefs().getLong("user_id", 0L);
        SessionManager.userMobile = PrefsUtil.getString("current_user_mobile", null);
        SessionManager.spaceId = PrefsUtil.prefs().getInt("current_space_id", 0);
        SessionManager.spaceName = PrefsUtil.getString("current_space_name", null);

        // The stored user id is emitted on the io-to-main transformer and flatMapped through
        // FETCH_BY_USER_ID; errors from that step pass through ON_USER_ERROR but still end the
        // stream.
        Observable userIdSource = Observable.just(SessionManager.userId);
        ObservableTransformer transformer = RxTransformers.ioToMain;
        Observable userRequest = userIdSource.compose(transformer).flatMap(DataHandlers.FETCH_BY_USER_ID);
        Observable checkedUserRequest = userRequest.doOnError(DataHandlers.ON_USER_ERROR);
        Observable userData;
        // requests are created under the request manager's class lock
        synchronized (ApiService.class) {
            userData = ApiClient.getService().fetchUserData().compose(transformer);
        }
        // concat subscribes to the network user data only after the first request completes, so
        // that result reaches UserDataObserver first. If that request errors, the network part
        // never runs. Network results are mapped, cached and applied before they are emitted.
        Observable userSource = Observable.concat(checkedUserRequest, userData.map(DataHandlers.MAP_USER_DATA)
                .doOnNext(DataHandlers.CACHE_USER_DATA)
                .doOnNext(DataHandlers.APPLY_USER_DATA));
        UserDataObserver userObserver = new UserDataObserver(presenter);
        userSource.subscribe(userObserver);
        // Adding the observer to the presenter's disposables lets the presenter dispose it
        // together with the other subscriptions.
        presenter.addDisposable(userObserver);

        Observable localConfig = LocalDataSource.load();
        Observable remoteConfig;
        synchronized (ApiService.class) {
            remoteConfig = ApiClient.getService().fetchStartConfig().compose(transformer);
        }
        // Local config is emitted first, then the remote config. Mapping, caching and applying run
        // on the io scheduler, and results move back to the main thread before StartConfigObserver
        // sees them.
        Observable configSource = Observable.concat(localConfig, remoteConfig.observeOn(Schedulers.io()).map(DataHandlers.MAP_START_CONFIG)
                .doOnNext(DataHandlers.CACHE_START_CONFIG)
                .doOnNext(DataHandlers.APPLY_START_CONFIG)
                .observeOn(AndroidSchedulers.mainThread()));
        StartConfigObserver configObserver = new StartConfigObserver(presenter);
        configSource.subscribe(configObserver);
        presenter.addDisposable(configObserver);

        // the scene icons that the scene lists match by name replace the cached ones: kind 27
        // clears the table and kind 28 inserts the list, each in the background
        Observable sceneIcons;
        synchronized (ApiService.class) {
            sceneIcons = ApiClient.getService().fetchSceneIcons().subscribeOn(Schedulers.io());
        }
        // The emitted values are ignored through emptyConsumer, because the work is done in the
        // doOnNext steps; any error in the chain goes to querySceneIconError.
        presenter.addDisposable(sceneIcons.map(DbTaskDispatcher.extractResultList)
                .doOnNext(DbTaskDispatcher.discardSceneIcons)
                .doOnNext(DbTaskDispatcher.saveSceneIcons)
                .subscribe(Functions.emptyConsumer(), DbTaskDispatcher.querySceneIconError));
    }
}

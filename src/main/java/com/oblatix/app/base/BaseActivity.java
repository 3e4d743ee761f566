/*
 * Base screen that wires a presenter to an AppCompatActivity through a fixed onCreate order. It
 * rejects an instance brought to front, inflates getLayoutId, styles the status bar and sets up
 * RxPermissions. It then binds views, creates the presenter, runs initView, initEvent and
 * initData, registers for events and calls onAfterInit. Event handlers show or hide a shared
 * LoadingDialog, or, on an invalid token, clear the session and return to LoginActivity.
 */
package com.oblatix.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import mvp.BasePresenter;

import butterknife.ButterKnife;

import com.oblatix.app.R;
import com.oblatix.app.entity.pojo.event.LoadingEvent;
import com.oblatix.app.entity.pojo.event.TokenInvalidEvent;
import com.oblatix.app.moudle.login.LoginActivity;

import mvp.BaseView;

import org.greenrobot.eventbus.Subscribe;

import app.session.SessionManager;

import app.ui.StatusBarHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;

import widget.LoadingDialog;

/**
 * BaseActivity 基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public String className;
    public Context context;
    public Activity activity;
    public P presenter;
    public LoadingDialog loadingDialog;
    public RxPermissions rxPermissions;
    /**
     * Read by both onCreate and onDestroy, so a subclass must set it before super.onCreate runs
     * and leave it unchanged, or registration and unregistration will not match.
     */
    public boolean eventBusEnabled = true;

    public BaseActivity() {
        className = getClass().getSimpleName();
    }

    /**
     * 状态栏
     */
    public void initStatusBar() {
        int statusColor = getResources().getColor(R.color.status_bar);
        // The system-bar flag is needed for setStatusBarColor to take effect, and translucent
        // status is cleared so it does not override that color.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(StatusBarHelper.calculateStatusColor(statusColor, 0));
        StatusBarHelper.applyStatusBarStyle(this);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; the isShowing check keeps repeated show requests
        // from calling show again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so getContext and getActivity are non-null inside every init method called
        // below; before onCreate both return null.
        context = this;
        activity = this;
        // 被带到前台的实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips the layout, bindings and presenter, so presenter stays null,
            // which onDestroy checks for.
            finish();
            return;
        }

        setContentView(getLayoutId());
        // The first child of the content frame is the inflated layout's root; status bar styling
        // runs only when it exists.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (rootView != null) {
            // 状态栏
            initStatusBar();
            rootView.setFitsSystemWindows(shouldFitSystemWindows());
        }
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);

        ButterKnife.bind(this);
        presenter = createPresenter();

        initView();
        initEvent();
        initData();
        if (eventBusEnabled) {
            SessionManager.registerSubscriber(this);
        }
        onAfterInit();
    }

    public abstract int getLayoutId();

    public void onAfterInit() {
    }

    public boolean shouldFitSystemWindows() {
        return !(this instanceof LoginActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (eventBusEnabled) {
            SessionManager.unregisterSubscriber(this);
        }
    }

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();


    @Subscribe
    public void onReceiveEvent(LoadingEvent event) {
        if (event.show) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @Subscribe
    public void onReceiveEvent(TokenInvalidEvent event) {
        // A null or empty message skips the toast, but the session is still cleared and the login
        // screen opened.
        if (!TextUtils.isEmpty(event.msg())) {
            SessionManager.showToast(event.msg());
        }
        SessionManager.clearSession();
        Context context = this.context;
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and removes the
        // activities above it.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}

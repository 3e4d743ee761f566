/*
 * Shows a web page in a WebView. initView reads the "page_title" and "web_url" extras. initData
 * wires the back frame to BackClickConsumer with a one-second throttle. initEvent sets the initial
 * title, configures the WebView, attaches a chrome client and loads the URL. The chrome client
 * drives the progress bar and swaps in the page's own title once it arrives. The lifecycle
 * overrides forward pause, resume and destroy to the WebView after the superclass call.
 */
package com.oblatix.app.moudle.web;

import com.jakewharton.rxbinding3.view.RxView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mvp.BasePresenter;

import app.action.BackClickConsumer;
import app.presenter.ActivityPresenter;
import app.web.WebContract;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;


import java.util.concurrent.TimeUnit;

/**
 * 根据URL显示对应网页，加载网页结束后尝试获取网页标题
 */
public class WebActivity extends BaseActivity implements WebContract {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.wv_content)
    public WebView wvContent;
    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    /**
     * pageTitle is shown before loading and again if the page reports an empty title; webUrl goes
     * unchanged to loadUrl.
     */
    public String pageTitle;
    public String webUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("page_title");
        webUrl = intent.getStringExtra("web_url");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new BackClickConsumer(this));
    }

    @Override
    public void initEvent() {
        if (!TextUtils.isEmpty(pageTitle)) {
            tvActionBarTitle.setText(pageTitle);
        }

        WebSettings webSettings = wvContent.getSettings();
        // Scripts, script-opened windows and DOM storage are enabled, and
        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP subresources.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        wvContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. At 100 the bar is reset to 0 and hidden, so the
                // next load starts empty. Any lower value shows the bar at that value; for
                // example, 40 shows it at 40. pbLoading is checked because unbind sets it to null.
                if (newProgress == 100) {
                    if (pbLoading != null) {
                        pbLoading.setProgress(0);
                        pbLoading.setVisibility(View.GONE);
                    }
                } else {
                    if (pbLoading != null) {
                        pbLoading.setVisibility(View.VISIBLE);
                        pbLoading.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty page title wins. An empty one falls back to pageTitle, and if both
                // are empty the current text stays.
                if (!TextUtils.isEmpty(title)) {
                    tvActionBarTitle.setText(title);
                } else if (!TextUtils.isEmpty(pageTitle)) {
                    tvActionBarTitle.setText(pageTitle);
                }
            }
        });
        wvContent.loadUrl(webUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the binding has already cleared the field.
        if (wvContent != null) {
            wvContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the WebView with the activity keeps its work in step with the
        // screen's visibility.
        if (wvContent != null) {
            wvContent.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != wvContent) {
            wvContent.onResume();
        }
    }
}

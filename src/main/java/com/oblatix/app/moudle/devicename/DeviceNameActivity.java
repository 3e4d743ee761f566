/*
 * Rename screen for a device. The current name comes from the "key_device_name" extra and is put
 * into the edit field. Clicks and text changes go to DeviceNameAction, tagged with an int code.
 * initView must run before initEvent, because initEvent writes deviceName into etName. The
 * DeviceNamePresenter is created with this activity as its view.
 */
package com.oblatix.app.moudle.devicename;

import com.jakewharton.rxbinding3.view.RxView;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mvp.BasePresenter;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;


import java.util.concurrent.TimeUnit;

import rename.DeviceNameAction;
import rename.DeviceNamePresenter;
import rename.DeviceNameView;

import app.session.SessionManager;

public class DeviceNameActivity extends BaseActivity implements DeviceNameView {
    public static final int UNSET_INT = 0;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    /**
     * Null when the Intent has no "key_device_name" extra. TextView.setText treats null as empty
     * text, so etName then starts blank.
     */
    public String deviceName;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_name;
    }

    @Override
    public void initView() {
        this.deviceName = getIntent().getStringExtra("key_device_name");
    }

    @Override
    public void initData() {
        // Codes 0 to 2 name the clicked view: the left action bar area, the action bar text set to
        // "save" in initEvent, and the clear icon. Each click stream is throttled to one click per
        // 1000 ms. Code 3 carries etName's text changes with no throttle, so every edit reaches
        // the consumer.
        RxView.clicks(this.flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DeviceNameAction(this, 0));
        RxView.clicks(this.tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DeviceNameAction(this, 1));
        RxView.clicks(this.ivClear).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DeviceNameAction(this, 2));
        SessionManager.textChanges(this.etName).subscribe(new DeviceNameAction(this, 3));
    }

    @Override
    public void initEvent() {
        // The action bar's function text is made visible and labeled here, before the user can
        // click it.
        this.tvActionBarTitle.setText(R.string.device_rename);
        this.tvActionBarFunc.setVisibility(View.VISIBLE);
        this.tvActionBarFunc.setText(R.string.save);
        this.etName.setText(this.deviceName);
    }

    @Override
    public BasePresenter createPresenter() {
        return new DeviceNamePresenter(this);
    }
}

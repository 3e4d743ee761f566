/*
 * Screen for editing a nickname. initView reads the "nick_name" extra into nickName. initData
 * subscribes the back frame, the confirm text, the clear icon and the name field's text changes to
 * ClickConsumer instances tagged 0 to 3. initEvent sets the action-bar title, shows the confirm
 * button and pre-fills the field from nickName, so it relies on initView having run first.
 * UserNameEditActivity_ViewBinding fills the view fields.
 */
package com.oblatix.app.moudle.usernameedit;

import com.jakewharton.rxbinding3.view.RxView;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mvp.BasePresenter;

import app.nameedit.BaseActivityView;
import app.nameedit.ClickConsumer;
import app.presenter.ActivityPresenter;
import app.session.SessionManager;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;


import java.util.concurrent.TimeUnit;

public class UserNameEditActivity extends BaseActivity implements BaseActivityView {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    /**
     * Holds the "nick_name" extra, or null when the extra is absent.
     */
    public String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_username_edit;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void initView() {
        nickName = getIntent().getStringExtra("nick_name");
    }

    @Override
    public void initData() {
        // Each click stream keeps only the first click in any one-second window, so a burst of
        // taps reaches its consumer once; each view gets its own ClickConsumer with a distinct
        // integer.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, 0));
        RxView.clicks(tvActionBarFunc)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, 1));
        RxView.clicks(ivClear)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, 2));
        // Unlike the click streams, the text-change stream is not throttled, and it uses integer
        // 3.
        SessionManager.textChanges(etName)
                .subscribe(new ClickConsumer(this, 3));
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.edit_name);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);

        // TextUtils.isEmpty is true for both null and "", so a missing or empty extra leaves the
        // field as the layout defines it.
        if (!TextUtils.isEmpty(nickName)) {
            etName.setText(nickName);
        }
    }

}

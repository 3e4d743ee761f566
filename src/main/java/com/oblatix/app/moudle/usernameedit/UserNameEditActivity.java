package com.oblatix.app.moudle.usernameedit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import app.nameedit.BaseActivityView;
import app.nameedit.ClickConsumer;
import app.presenter.ActivityPresenter;
import app.session.SessionManager;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;

import e6.a_2;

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

    public String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_username_edit;
    }

    @Override
    public d_2 createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void initView() {
        nickName = getIntent().getStringExtra("nick_name");
    }

    @Override
    public void initData() {
        g_2.n(flActionBarLeft)
                .q(1000L, TimeUnit.MICROSECONDS)
                .m(new ClickConsumer(this, 0), a_2.e, a_2.c, a_2.d);
        g_2.n(tvActionBarFunc)
                .q(1000L, TimeUnit.MICROSECONDS)
                .m(new ClickConsumer(this, 1), a_2.e, a_2.c, a_2.d);
        g_2.n(ivClear)
                .q(1000L, TimeUnit.MICROSECONDS)
                .m(new ClickConsumer(this, 2), a_2.e, a_2.c, a_2.d);
        SessionManager.textChanges(etName)
                .m(new ClickConsumer(this, 3), a_2.e, a_2.c, a_2.d);
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.edit_name);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);

        if (!TextUtils.isEmpty(nickName)) {
            etName.setText(nickName);
        }
    }

}

package com.oblatix.app.moudle.scenename;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import kotlin.Unit;

import android.text.TextUtils;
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


import scenename.SceneNameClickListener;
import scenename.SceneNameView;

import scenepresenter.SceneNamePresenter;

import app.session.SessionManager;


public class SceneNameActivity extends BaseActivity implements SceneNameView {
    public String strategyName;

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

    public static final int zero = '\u0000';

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_name;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SceneNamePresenter(this);
    }


    @Override
    public void initView() {
        this.strategyName = this.getIntent().getStringExtra("strategy_name");
    }

    @Override
    public void initData() {
        Observable<Unit> fl = RxView.clicks(flActionBarLeft);
        long time = 1000L;
        TimeUnit unit = TimeUnit.MILLISECONDS;

        fl.throttleFirst(time, unit)
                .subscribe(new SceneNameClickListener(this, 0));

        RxView.clicks(tvActionBarFunc)
                .throttleFirst(time, unit)
                .subscribe(new SceneNameClickListener(this, 1));

        RxView.clicks(ivClear)
                .throttleFirst(time, unit)
                .subscribe(new SceneNameClickListener(this, 2));

        SessionManager.textChanges(etName)
                .subscribe(new SceneNameClickListener(this, 3));
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.scene_name);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
        if (!TextUtils.isEmpty(strategyName)) {
            etName.setText(strategyName);
        }
    }
}

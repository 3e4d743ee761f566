package com.oblatix.app.moudle.main;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.internal.functions.Functions;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.d_2;

import base.BaseFragment;

import butterknife.BindView;

import com.oblatix.app.R;

import java.util.concurrent.TimeUnit;

import mainpage.ClickConsumer;
import mainpage.NoSpacePresenter;
import mainpage.NoSpaceView;

/**
 * Holds a single create-home control. Clicks on it reach ClickConsumer with DEFAULT_INDEX.
 */
public class NoSpaceFragment extends BaseFragment implements NoSpaceView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.cl_create_home) public ConstraintLayout clCreateHome;

    @Override public void initView() {}

    @Override public void initData() {

    }

    @Override public void initEvent() {
        // Uses the same g_2 chain and Functions arguments as the tab rows in MainActivity.
        RxView.clicks(clCreateHome).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, DEFAULT_INDEX));
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_no_space;
    }

    @Override public d_2 createPresenter() {
        return new NoSpacePresenter(this);
    }
}

/*
 * A fragment whose create area sends clicks, throttled to one per second, to ClickConsumer with
 * index 0. NoSpacePresenter is its presenter.
 */
package com.oblatix.app.moudle.main;

import com.jakewharton.rxbinding3.view.RxView;

import androidx.constraintlayout.widget.ConstraintLayout;
import mvp.BasePresenter;

import base.BaseFragment;

import butterknife.BindView;

import com.oblatix.app.R;

import java.util.concurrent.TimeUnit;

import mainpage.ClickConsumer;
import mainpage.NoSpacePresenter;
import mainpage.NoSpaceView;

public class NoSpaceFragment extends BaseFragment implements NoSpaceView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.cl_create_home) public ConstraintLayout clCreateHome;

    @Override public void initView() {}

    @Override public void initData() {

    }

    @Override public void initEvent() {
        // Clicks arriving within 1000 ms of a passed click are dropped, so repeated taps send one
        // event.
        RxView.clicks(clCreateHome).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, DEFAULT_INDEX));
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_no_space;
    }

    @Override public BasePresenter createPresenter() {
        return new NoSpacePresenter(this);
    }
}

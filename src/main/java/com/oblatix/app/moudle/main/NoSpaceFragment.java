package com.oblatix.app.moudle.main;

import androidx.appcompat.widget.g_2;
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

    @Override public void initViews() {}

    @Override public void initDataBeforeView() {

    }

    @Override public void bindClickListeners() {
        // Uses the same g_2 chain and e6.a_2 arguments as the tab rows in MainActivity.
        g_2.n(clCreateHome).q(1000L, TimeUnit.MICROSECONDS)
                .m(new ClickConsumer(this, DEFAULT_INDEX), e6.a_2.e, e6.a_2.c, e6.a_2.d);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_no_space;
    }

    @Override public d_2 createPresenter() {
        return new NoSpacePresenter(this);
    }
}

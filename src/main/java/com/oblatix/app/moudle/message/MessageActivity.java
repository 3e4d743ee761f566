/*
 * Message center screen: a tab strip over a pager of message pages, with a back button in the
 * action bar. Clicks on the back area are throttled to one per second and go to BackClickConsumer.
 * The pager cannot be swiped, and the tab strip is linked to it so tabs drive page changes.
 */
package com.oblatix.app.moudle.message;

import com.jakewharton.rxbinding3.view.RxView;

import android.widget.FrameLayout;
import android.widget.TextView;

import mvp.BasePresenter;

import app.action.BackClickConsumer;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.widget.CustomViewpager;

import messagecenter.MessagePresenter;

import messaging.MessagePagerAdapter;
import messaging.MessageView;

import java.util.concurrent.TimeUnit;

public class MessageActivity extends BaseActivity implements MessageView {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.tv_action_bar_title) public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left) public FrameLayout flActionBarLeft;

    @BindView(R.id.tl_message_tab) public TabLayout tlMessageTab;
    @BindView(R.id.vp_message) public CustomViewpager vpMessage;

    public final int[] messageTypes = {1, 2, 3};

    @Override public void initView() {
    }

    @Override public void initData() {
        // Only the first back click in each 1000 ms passes to the consumer.
        RxView.clicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new BackClickConsumer(this));
    }

    @Override public void initEvent() {
        tvActionBarTitle.setText(R.string.message_center_main_title);
        // Swiping is off, so the linked tabs are the way to change pages. The offscreen limit of 3
        // keeps up to three pages on each side attached.
        vpMessage.setPagingEnabled(false);
        vpMessage.setSmoothScroll(false);
        vpMessage.setOffscreenPageLimit(3);
        vpMessage.setAdapter(new MessagePagerAdapter(this, getSupportFragmentManager(), 1));
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection linked. It needs the adapter set first, as done on the line above.
        tlMessageTab.setupWithViewPager(vpMessage);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override public BasePresenter createPresenter() {
        return new MessagePresenter(this);
    }
}

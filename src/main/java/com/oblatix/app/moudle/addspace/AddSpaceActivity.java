/*
 * Screen for entering a space name: getLayoutId and createPresenter supply the layout and an
 * AddSpacePresenter, initData routes back, confirm, clear and name-text events from the bound
 * views to AddSpaceListener instances, and initEvent sets the action bar title and shows the
 * confirm label. What each event does is decided inside AddSpaceListener by the index it was built
 * with, not here.
 */
package com.oblatix.app.moudle.addspace;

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

import addspace.AddSpaceListener;
import addspace.AddSpacePresenter;
import addspace.AddSpaceView;


import java.util.concurrent.TimeUnit;

import app.session.SessionManager;

public class AddSpaceActivity extends BaseActivity implements AddSpaceView {

	public static final int defaultValue = 0;
	@BindView(R.id.tv_action_bar_title)
	public TextView tvActionBarTitle;
	@BindView(R.id.fl_action_bar_left)
	public FrameLayout flActionBarLeft;
	@BindView(R.id.tv_action_bar_func)
	public TextView tvActionBarFunc;
	@BindView(R.id.et_name)
	public EditText etName;
	@BindView(R.id.iv_clear)
	public ImageView ivClear;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_space;
	}

	@Override
	public BasePresenter createPresenter() {
		return new AddSpacePresenter(this);
	}

	@Override
	public void initView() {

	}

	/**
	 * Every listener receives this activity, whose view fields are public, alongside its index.
	 */
	@Override
	public void initData() {
		// Each stream gets its own AddSpaceListener index, 0 to 3. The three click streams share
		// the same one-second throttle, and the text stream has none.
		RxView.clicks(flActionBarLeft)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new AddSpaceListener(this, 0));
		RxView.clicks(tvActionBarFunc)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new AddSpaceListener(this, 1));
		RxView.clicks(ivClear)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new AddSpaceListener(this, 2));
		SessionManager.textChanges(etName)
				.subscribe(new AddSpaceListener(this, 3));
	}

	/**
	 * The action bar's function view is made visible and labelled as confirm here; its clicks are
	 * the ones routed to listener index 1.
	 */
	@Override
	public void initEvent() {
		tvActionBarTitle.setText(R.string.create_space);
		tvActionBarFunc.setVisibility(View.VISIBLE);
		tvActionBarFunc.setText(R.string.confirm);
	}
}

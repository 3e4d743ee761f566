/*
 * Screen where the user picks devices for a strategy action, with room tabs above a pager of
 * device lists. initView hands the strategy id and the already chosen device ids from the intent
 * to the presenter. onAfterInit then requests the space list and the device list, each answered by
 * a callback that holds the presenter and is registered with it through addDisposable. The
 * presenter calls back showSpacesAndDevices to build or refresh the pager, and showCovernDevices
 * or showLightDevices to open control popups whose changes return through presenter.updateAttrs.
 * Back and Finish taps both go to ChooseResultConsumer, with flags 0 and 1.
 */
package com.oblatix.app.moudle.strategyactionchoose;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import strategy.action.choose.ChooseResultConsumer;
import strategy.action.choose.DeviceChoosePresenter;
import strategy.action.choose.DeviceChooseView;
import strategy.action.choose.DeviceFilterCallback;
import strategy.action.choose.DeviceListCallback;
import strategy.action.choose.SpacePagerAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import api.ApiService;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Space;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import app.session.SessionManager;

import app.ui.DialogUtils;

/**
 * 选择设备，设置动作
 */
public class StrategyActionChooseActivity extends BaseActivity<DeviceChoosePresenter>
        implements DeviceChooseView {
    /** Read by ChooseResultConsumer. */
    public static final int defaultFlag = 0;

    @BindView(R.id.tvActionBarTitle)
    public TextView tvActionBarTitle;
    @BindView(R.id.flActionBarLeft)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tvActionBarFunc)
    public TextView tvActionBarFunc;
    @BindView(R.id.tlRooms)
    public TabLayout tlRooms;
    @BindView(R.id.vpDevices)
    public ViewPager vpDevices;

    /**
     * Null until the first showSpacesAndDevices call; whether it is null decides between building
     * the pager and refreshing it.
     */
    public SpacePagerAdapter pagerAdapter;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // strategy_id falls back to -1 when the extra is absent. getIntegerArrayListExtra returns
        // null when action_devices is missing, so the presenter can receive null ids.
        int strategyId = intent.getIntExtra("strategy_id", -1);
        ArrayList<Integer> selectedIds = intent.getIntegerArrayListExtra("action_devices");
        presenter.strategyId = strategyId;
        presenter.selectedIds = selectedIds;
    }

    @Override
    public void initData() {
        // The back button sends flag 0 to ChooseResultConsumer, at most once per second.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChooseResultConsumer(this, 0),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        // The Finish button sends flag 1 to the same consumer, with the same one-second throttle.
        RxView.clicks(tvActionBarFunc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChooseResultConsumer(this, 1),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.select_device);
        tvActionBarFunc.setText(R.string.label_finish);
        tvActionBarFunc.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCovernDevices(View view, Device deviceItem) {
        // Opens the brightness popup for this device. Each attribute change is forwarded to
        // presenter.updateAttrs and returns true; dismissal forwards nothing and returns false.
        DialogUtils.showBrightnessPopup(activity, view, deviceItem, 0, new DialogUtils.DeviceAttrListener() {

            @Override
            public boolean onAttrsChanged(final Device device, List<DeviceAttr> updateAttrs) {
                presenter.updateAttrs(device, updateAttrs);
                return true;
            }

            @Override
            public boolean onAttrsDismissed(final Device device, List<DeviceAttr> updateAttrs) {
                return false;
            }
        });
    }

    @Override
    public void showLightDevices(View view, Device deviceItem) {
        // Same contract as the brightness popup, using the general device control popup instead.
        DialogUtils.showDeviceControlPopup(activity, view, deviceItem, new DialogUtils.DeviceAttrListener() {

            @Override
            public boolean onAttrsChanged(final Device device, List<DeviceAttr> updateAttrs) {
                presenter.updateAttrs(device, updateAttrs);
                return true;
            }

            @Override
            public boolean onAttrsDismissed(final Device device, List<DeviceAttr> updateAttrs) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy_action_choose;
    }

    @Override
    public DeviceChoosePresenter createPresenter() {
        return new DeviceChoosePresenter(this);
    }

    @Override
    public void showSpacesAndDevices(List<Space> spaceList, List<Device> deviceList) {
        // The first call builds the adapter from the given lists and links the tabs to the pager.
        // Later calls ignore their arguments and only notify the existing adapter.
        if (pagerAdapter == null) {
            // Keeps up to 10 pages on each side of the current one alive, so switching rooms does
            // not rebuild their lists.
            vpDevices.setOffscreenPageLimit(10);
            pagerAdapter = new SpacePagerAdapter(spaceList, deviceList, presenter);
            vpDevices.setAdapter(pagerAdapter);
            tlRooms.setupWithViewPager(vpDevices);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAfterInit() {
        // The space and device requests are subscribed independently, so their replies may arrive
        // in either order.
        Observable<BaseResult<List<Space>>> spaceObservable = ApiService.getSpaceList(SessionManager.spaceId);
        DeviceFilterCallback spaceObserver = new DeviceFilterCallback(presenter);
        spaceObservable.subscribe(spaceObserver);
        presenter.addDisposable(spaceObserver);

        Observable<BaseResult<List<Device>>> deviceObservable = ApiService.getDeviceList();
        DeviceListCallback deviceObserver = new DeviceListCallback(presenter);
        deviceObservable.subscribe(deviceObserver);
        presenter.addDisposable(deviceObserver);
    }

}

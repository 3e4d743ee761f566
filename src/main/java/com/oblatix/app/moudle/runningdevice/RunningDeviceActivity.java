/*
 * Shows a list of running devices with a title bar, a function button and pull-to-refresh. The
 * presenter created in createPresenter is asked to load devices once initialisation is done, and
 * it reports back through hideRefresh and showDevices. Clicks on the left bar area and the
 * function button, and refresh gestures, all go to RunningDeviceAction objects, each given its own
 * integer code. The list adapter is built on the first showDevices call and reused after that.
 */
package com.oblatix.app.moudle.runningdevice;

import com.jakewharton.rxbinding3.view.RxView;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import device.RunningDeviceAction;
import device.RunningDevicePresenter;
import device.RunningDeviceView;
import deviceitem.DeviceGroup;
import deviceitem.DeviceGroupBinder;
import deviceitem.DeviceItem;
import deviceitem.DeviceItemBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RunningDeviceActivity extends BaseActivity<RunningDevicePresenter> implements RunningDeviceView{

    /**
     * Base for the action codes handed out in initData: 0 for the left bar area, 1 for the
     * function button, 2 for pull-to-refresh.
     */
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;

    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;

    @BindView(R.id.srl_content)
    public SwipeRefreshLayout srlContent;

    /**
     * Stays null until the first showDevices call, which is what tells that method to build the
     * list instead of updating it.
     */
    public MultiTypeAdapter adapter;

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

        tvActionBarTitle.setText(R.string.txt_running_device_hint);

        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.btn_device_hide);

        // 初始化刷新颜色
        srlContent.setColorSchemeResources(R.color.colorAccent);

    }

    @Override
    public void initData() {
        // The codes are the only thing that tells the three RunningDeviceAction instances apart.
        // throttleFirst keeps the first click and drops any others that come within one second of
        // it.
        RxView.clicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RunningDeviceAction(this,DEFAULT_CODE));
        RxView.clicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RunningDeviceAction(this,DEFAULT_CODE+1));
        srlContent.setOnRefreshListener(new RunningDeviceAction(this,DEFAULT_CODE+2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_running_device;
    }

    @Override
    public RunningDevicePresenter createPresenter() {
        return new RunningDevicePresenter(this);
    }

    @Override
    public void onAfterInit() {
        // Loading starts after initialisation has finished.
        presenter.loadDevices();
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        // RunningDeviceActivity_ViewBinding.unbind sets srlContent to null, so the null check
        // stops a late call from throwing. The spinner is only stopped if it is running.
        if(null != srlContent && srlContent.isRefreshing()){
            srlContent.setRefreshing(false);
        }
    }



    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showDevices(Items items) {
        // The first call sets up a vertical layout manager and an adapter that has binders for
        // DeviceItem and DeviceGroup only, so the items should be of those two classes.
        if(null == adapter){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(layoutManager);

            adapter = new MultiTypeAdapter(items);
            adapter.register(DeviceItem.class,new DeviceItemBinder());
            adapter.register(DeviceGroup.class,new DeviceGroupBinder());
            rvDevices.setAdapter(adapter);
        }else {
            // Later calls reuse the adapter and rebind every row, because the whole list is
            // swapped at once. That full rebind is the reason for the lint suppression above.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}

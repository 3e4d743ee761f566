/*
 * Shows one device's detail screen: the device id comes from the launching Intent, the detail
 * request is sent once setup finishes, and clicks on the name and location rows start the edit
 * flows. The DeviceDetailHolder presenter holds the current DeviceDetail and takes each request
 * observer through addDisposable. showDeviceDetail and showAttributes are the DeviceDetailView
 * entry points that put data on screen. Edits come back through onActivityResult, which updates
 * the labels at once and then sends an updateDevice request built from the presenter's current
 * detail. deviceId is set in initView and read in onAfterInit, so initView must run first.
 */
package com.oblatix.app.moudle.devicedetail;

import com.jakewharton.rxbinding3.view.RxView;

import androidx.core.content.ContextCompat;
import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;


import decoration.ColorProvider;
import decoration.FixedOffsetProvider;
import decoration.FixedSizeProvider;
import decoration.GridDividerDecoration;

import devicedetail.DeviceActionConsumer;
import devicedetail.DeviceDetailHolder;
import devicedetail.AttributesLoadCallback;
import devicedetail.DeviceDetailView;
import devicedetail.DeviceSpaceCallback;
import devicedetail.DeviceNameCallback;


import java.util.List;
import java.util.concurrent.TimeUnit;

import client.ApiClient;


import observer.RxTransformers;

public class DeviceDetailActivity extends BaseActivity<DeviceDetailHolder> implements DeviceDetailView {
    /**
     * Default for missing extras: an absent device_id gives deviceId 0, and an absent space_id
     * gives a spaceId of 0.
     */
    public static final int UNSET_INT = 0;
    /**
     * Stays null until the first showAttributes call, and showAttributes uses that null to tell a
     * first load from a refresh.
     */
    public DeviceAttrAdapter attrAdapter;
    @BindView(R.id.cl_device_location)
    public ConstraintLayout clDeviceLocation;
    @BindView(R.id.cl_device_name)
    public ConstraintLayout clDeviceName;
    /**
     * Read from the "device_id" extra in initView and sent to getDeviceDetail without any check,
     * so a missing extra requests device 0.
     */
    public int deviceId;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.rv_device_attrs)
    public RecyclerView rvDeviceAttrs;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_activation_time)
    public TextView tvActivationTime;
    @BindView(R.id.tv_device_location)
    public TextView tvDeviceLocation;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_status)
    public TextView tvDeviceStatus;

    @Override
    public void initView() {
        this.deviceId = getIntent().getIntExtra("device_id", UNSET_INT);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData() {
        // throttleFirst lets only the first click in each 1000 ms window through, so a double tap
        // runs the action once. The int tells DeviceActionConsumer which view was clicked: 0 the
        // action bar's left area, 1 the name row, 2 the location row.
        RxView.clicks(this.flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DeviceActionConsumer(this, 0));
        RxView.clicks(this.clDeviceName).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DeviceActionConsumer(this, 1));
        RxView.clicks(this.clDeviceLocation).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DeviceActionConsumer(this, 2));
    }

    @Override
    public void showAttributes(List<DeviceAttr> list) {
        // The first call sets up the layout manager, the divider decoration and the adapter. Later
        // calls only swap the data, so the decoration is added once and dividers do not stack.
        if (this.attrAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.rvDeviceAttrs.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView = this.rvDeviceAttrs;
            Context context = this.context;
            GridDividerDecoration.GridBuilder builder = new GridDividerDecoration.GridBuilder(context);
            // Every builder field is set before the builder goes to GridDividerDecoration: a
            // thickness from divider_object_large_size, grey_color, the same divider_offset_size
            // for both the start and the end offsets, and includeLast.
            int dividerSize = builder.resources.getDimensionPixelSize(R.dimen.divider_object_large_size);
            builder.sizeSource = new FixedSizeProvider(builder, dividerSize);
            int dividerColor = ContextCompat.getColor(builder.context, R.color.grey_color);
            builder.colorSource = new ColorProvider(builder, dividerColor);
            int offsetStart = builder.resources.getDimensionPixelSize(R.dimen.divider_offset_size);
            int offsetEnd = builder.resources.getDimensionPixelSize(R.dimen.divider_offset_size);
            builder.offsets = new FixedOffsetProvider(builder, offsetStart, offsetEnd);
            builder.includeLast = true;
            recyclerView.addItemDecoration(new GridDividerDecoration(builder));
            // The list from the first call becomes the adapter's data. Later lists reach the
            // adapter through setNewData below.
            this.attrAdapter = new DeviceAttrAdapter(list);
            this.rvDeviceAttrs.setAdapter(this.attrAdapter);
            return;
        }
        this.attrAdapter.setNewData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 1 returns a new device name, request 2 a new location
        if (requestCode == 1 && resultCode == 1) {
            // A null result Intent is ignored, so the labels and the server copy stay unchanged.
            if (data != null) {
                String deviceName = data.getStringExtra("key_device_name");
                // Both the screen title and the name label show the new name before the server
                // answers. DeviceNameCallback gets the same name as well.
                this.tvDeviceName.setText(deviceName);
                this.tvActionBarTitle.setText(deviceName);
                ((DeviceDetailView) presenter.view).showLoading();
                // If the detail request has not yet filled presenter.detail, this is null and the
                // next line throws.
                DeviceDetail deviceDetail = presenter.detail;
                // Only the name changes here. The entityId and spaceId are taken from the presenter's
                // current detail.
                Observable<BaseResult<Object>> request = ApiService.updateDevice(deviceDetail.entityId, deviceName, deviceDetail.spaceId);
                DeviceNameCallback observer = new DeviceNameCallback(presenter, deviceName);
                // The observer is subscribed first and then given to the presenter through
                // addDisposable, the same order used in the location branch and in onAfterInit.
                request.subscribe(observer);
                presenter.addDisposable(observer);
            }
        } else if (requestCode == 2 && resultCode == 2 && data != null) {
            // A missing space_id gives 0, and that 0 is sent as the new spaceId.
            int spaceId = data.getIntExtra("space_id", UNSET_INT);
            String spaceName = data.getStringExtra("space_name");
            tvDeviceLocation.setText(spaceName);
            ((DeviceDetailView) presenter.view).showLoading();
            DeviceDetail deviceDetail = presenter.detail;
            // Only the space changes here: the device's current entityName is sent again next to
            // the new spaceId.
            Observable<BaseResult<Object>> request = ApiService.updateDevice(deviceDetail.entityId, deviceDetail.entityName, spaceId);
            DeviceSpaceCallback observer = new DeviceSpaceCallback(presenter, spaceId, spaceName);
            request.subscribe(observer);
            presenter.addDisposable(observer);
        }
    }

    @Override
    public void showDeviceDetail(DeviceDetail deviceDetail) {
        this.tvActionBarTitle.setText(deviceDetail.entityName);
        this.tvDeviceName.setText(deviceDetail.entityName);
        this.tvDeviceLocation.setText(deviceDetail.spaceName);
        // The raw status goes through Device.getDeviceStatus before display and is not shown as it
        // is.
        this.tvDeviceStatus.setText(Device.getDeviceStatus(deviceDetail.status));
        this.tvActivationTime.setText(deviceDetail.createTime);
    }

    @Override
    public DeviceDetailHolder createPresenter() {
        // The presenter gets this activity as its DeviceDetailView.
        return new DeviceDetailHolder(this);
    }

    @Override
    public void onAfterInit() {
        int deviceId = this.deviceId;
        Observable request;
        // the request is built while holding the ApiService class lock
        synchronized (ApiService.class) {
            // Before it is subscribed, the request gets the RxTransformers.ioToMain transformer
            // through compose.
            request = ApiClient.getService().getDeviceDetail(deviceId).compose(RxTransformers.ioToMain);
        }
        AttributesLoadCallback observer = new AttributesLoadCallback(presenter);
        request.subscribe(observer);
        presenter.addDisposable(observer);
    }
}

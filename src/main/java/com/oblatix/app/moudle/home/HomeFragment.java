/*
 * Home tab showing the current space name, a status title, up to two common scenes, room tabs and
 * a three-column device grid. HomePresenter loads the data and calls back the show methods.
 * Clicks, swipe refresh and the space picker all go to HomeRefreshHandler with indexes 0 to 8. Bus
 * events either act at once or set pending flags that onResume runs. From 3 seconds after each
 * resume, a RefreshSubscriber polls every second until onPause disposes it. Device taps index
 * presenter.shownDevices, so it must match what the adapter shows.
 */
package com.oblatix.app.moudle.home;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.oblatix.app.R;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.devicedetail.DeviceDetailActivity;
import com.oblatix.app.moudle.home.adapter.RoomDeviceAdapter;
import com.oblatix.app.moudle.home.adapter.RoomManageAdapter;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.main.NoSpaceFragment;

import decoration.GridSpacingDecoration;

import home.HomePresenter;
import home.HomeRefreshHandler;
import home.HomeView;
import home.RefreshSubscriber;
import home.RoomManagementOpener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import app.session.SessionManager;

import app.ui.DialogUtils;
import app.ui.ImageLoader;
import app.ui.UiUtils;


/**
 * 首页 Tab
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * Position of the room tab selected when events are wired up.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.cl_family)
    public ConstraintLayout clFamily;
    @BindView(R.id.cl_show_status_detail)
    public ConstraintLayout clShowStatusDetail;
    @BindView(R.id.tv_family_status)
    public TextView tvFamilyStatus;
    @BindView(R.id.iv_family_more)
    public ImageView ivFamilyMore;

    @BindView(R.id.cl_common_scene_left)
    public ConstraintLayout clCommonSceneLeft;
    @BindView(R.id.tv_scene_left_name)
    public TextView tvSceneLeftName;
    @BindView(R.id.iv_scene_left)
    public ImageView ivSceneLeft;
    @BindView(R.id.cl_common_scene_right)
    public ConstraintLayout clCommonSceneRight;
    @BindView(R.id.tv_scene_right_name)
    public TextView tvSceneRightName;
    @BindView(R.id.iv_scene_right)
    public ImageView ivSceneRight;

    /**
     * Shown only when the device list passed to showDevices is null or empty.
     */
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.iv_scene_detail_left)
    public ImageView ivSceneDetailLeft;
    @BindView(R.id.iv_scene_detail_right)
    public ImageView ivSceneDetailRight;

    @BindView(R.id.iv_room_more)
    public ImageView ivRoomMore;

    @BindView(R.id.srl_content)
    public SwipeRefreshLayout srlContent;

    @BindView(R.id.tl_rooms)
    public TabLayout tlRooms;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    @BindView(R.id.tv_family_name)
    public TextView tvFamilyName;
    @BindView(R.id.cl_common_scene)
    public TextView tvCommonScene;

    /**
     * These flags are set by onReceive and cleared in onResume, which runs every pending refresh.
     */
    public boolean pendingSceneRefresh;
    /**
     * Set by device events. On resume it triggers a device load.
     */
    public boolean pendingDeviceRefresh;
    /**
     * Set by common strategy events. On resume it reloads the space status.
     */
    public boolean pendingStatusRefresh;
    /**
     * Set by home events. On resume it runs a full presenter refresh.
     */
    public boolean pendingAttrRefresh;

    /**
     * Created on the first showDevices call. Later calls only replace its data.
     */
    public RoomDeviceAdapter deviceAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        srlContent.setColorSchemeResources(R.color.colorAccent);
        tvEmpty.setText(R.string.room_device_empty);
    }

    @Override
    public void initEvent() {
        // Indexes 0 to 6 tell the handler which view was clicked. Repeat clicks within one second
        // are dropped.
        RxView.clicks(clFamily).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 0));
        RxView.clicks(clShowStatusDetail).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 1));
        RxView.clicks(clCommonSceneLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 2));
        RxView.clicks(ivSceneDetailLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 3));
        RxView.clicks(clCommonSceneRight).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 4));
        RxView.clicks(ivSceneDetailRight).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 5));
        RxView.clicks(ivRoomMore).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeRefreshHandler(this, 6));

        // The first and third overrides give the tab bold colorPrimary text and filter devices by
        // the tab's position, and the second restores the default face and black. All three read
        // tv_room_name from the tab's custom view, so view_room_tab must keep that id.
        tlRooms.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is read right after this, so when it is null view_room_tab is
                // set first.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_room_tab);
                }
                TextView tvRoomName = (TextView) tab.getCustomView().findViewById(R.id.tv_room_name);
                tvRoomName.setTypeface(Typeface.DEFAULT_BOLD);
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                presenter.filterDevicesBySpace(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_room_tab);
                }
                TextView tvRoomName = (TextView) tab.getCustomView().findViewById(R.id.tv_room_name);
                tvRoomName.setTypeface(Typeface.DEFAULT);
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_room_tab);
                }
                TextView tvRoomName = (TextView) tab.getCustomView().findViewById(R.id.tv_room_name);
                tvRoomName.setTypeface(Typeface.DEFAULT_BOLD);
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                presenter.filterDevicesBySpace(tab.getPosition());
            }
        });
        // Selecting the tab fires onTabSelected, or onTabReselected if it is already selected.
        // Either one filters the devices for that position.
        tlRooms.selectTab(tlRooms.getTabAt(DEFAULT_INDEX), true);

        rvDevices.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes presenter.shownDevices, the list the adapter shows. With an
                // empty list, taps do nothing.
                if (!SessionManager.isListEmpty(presenter.shownDevices)) {
                    Device device = presenter.shownDevices.get(position);
                    int status = device.status;
                    // Offline or disabled devices ignore taps.
                    if (status != Device.DEVICE_STATUS_OFFLINE && status != Device.DEVICE_STATUS_DISABLE) {
                        // A "covern" device opens the brightness popup and a "light-ctmn" device
                        // opens the control popup. Any other device with attributes toggles its
                        // "state" attribute.
                        if (TextUtils.equals(device.typeCode, "covern")) {
                            presenter.view.showDeviceMenu(view, device);
                        } else if (TextUtils.equals(device.typeCode, "light-ctmn")) {
                            presenter.view.onDeviceAction(view, device);
                        } else if (!SessionManager.isListEmpty(device.attributesEntities)) {
                            // 其他设备直接切换开关状态
                            DeviceAttr stateAttr = null;
                            for (DeviceAttr attr : device.attributesEntities) {
                                if (TextUtils.equals(attr.attributeCode, "state")) {
                                    stateAttr = attr;
                                    break;
                                }
                            }
                            if (stateAttr != null) {
                                // The attribute is changed in place before it is sent. For
                                // example, a value for which stateOn() is true becomes "off", and
                                // any other value becomes "on". A device with no "state" attribute
                                // is left untouched.
                                stateAttr.value = stateAttr.stateOn() ? "off" : "on";
                                // Only the toggled attribute is sent to the presenter, not the
                                // device's whole attribute list.
                                presenter.controlDevice(device, Collections.singletonList(stateAttr));
                            }
                        }
                    }
                }
            }
        });
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 进入详情
                if (view.getId() == R.id.iv_device_detail) {
                    if (!SessionManager.isListEmpty(presenter.shownDevices)) {
                        Device device = presenter.shownDevices.get(position);
                        Context viewContext = presenter.view.getViewContext();
                        Intent intent = new Intent(viewContext, DeviceDetailActivity.class);
                        // The detail screen receives only the device id under "device_id".
                        intent.putExtra("device_id", device.deviceId);
                        viewContext.startActivity(intent);
                    }
                }
            }
        });
        // Index 7 handles the pull-to-refresh gesture.
        srlContent.setOnRefreshListener(new HomeRefreshHandler(this, 7));
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Event types other than 0, 1, 3 and 5 are ignored. Types 0 and 5 act at once when resumed
        // and still set their flag, so the next onResume may load again.
        switch (event.eventType) {
            // Device events load at once if resumed, and also set the flag, so the next resume
            // loads the devices again.
            case BusEvent.EVENT_DEVICE:
                if (resumed) {
                    presenter.loadDevices();
                }
                pendingDeviceRefresh = true;
                break;
            case BusEvent.EVENT_SPACE:
                // Space events never load immediately. The next resume loads both strategies and
                // devices.
                pendingSceneRefresh = true;
                break;
            case BusEvent.EVENT_COMMON_STRATEGY:
                pendingStatusRefresh = true;
                break;
            case BusEvent.EVENT_HOME:
                if (resumed) {
                    presenter.refresh();
                }
                pendingAttrRefresh = true;
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止轮询
        // Polling stops while paused. The field is cleared so that onResume does not dispose the same
        // observer again.
        DisposableObserver observer = presenter.pollingObserver;
        if (observer != null) {
            observer.dispose();
            presenter.pollingObserver = null;
        }
        // From now on, bus events only set flags until onResume.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marked resumed before the pending checks, so events arriving during the loads below act
        // at once.
        resumed = true;
        // Each pending refresh runs on this resume and clears its own flag.
        if (pendingSceneRefresh) {
            // When the scene and device flags are both set, devices load twice on the same resume.
            presenter.loadStrategies();
            presenter.loadDevices();
            pendingSceneRefresh = false;
        }
        if (pendingDeviceRefresh) {
            presenter.loadDevices();
            pendingDeviceRefresh = false;
        }
        if (pendingStatusRefresh) {
            presenter.loadSpaceStatus();
            pendingStatusRefresh = false;
        }
        if (pendingAttrRefresh) {
            presenter.refresh();
            pendingAttrRefresh = false;
        }
        // 重新开始轮询：3 秒后开始，每秒一次
        DisposableObserver observer = presenter.pollingObserver;
        // A leftover observer is disposed first, so only one poller ever runs.
        if (observer != null) {
            observer.dispose();
            presenter.pollingObserver = null;
        }
        presenter.pollingObserver = new RefreshSubscriber(presenter);
        // The first tick comes after 3000 ms and then every 1000 ms on the computation scheduler.
        // observeOn moves the RefreshSubscriber callbacks onto an io thread.
        Observable<Long> interval = Observable.interval(3000L, 1000L, TimeUnit.MILLISECONDS, Schedulers.computation());
        Scheduler scheduler = Schedulers.io();
        interval.observeOn(scheduler).subscribeOn(scheduler).subscribe(presenter.pollingObserver);
        // The poller is also handed to presenter.addDisposable in addition to the onPause
        // disposal.
        presenter.addDisposable(presenter.pollingObserver);
    }

    @Override
    public void showCurrentSpace(Space space) {
        // A null space keeps the name already shown.
        if (space != null) {
            tvFamilyName.setText(space.spaceName);
        }
    }

    @Override
    public void showTitle(String title) {
        // A null or empty title hides both the status row and its text.
        if (TextUtils.isEmpty(title)) {
            clShowStatusDetail.setVisibility(View.GONE);
            tvFamilyStatus.setVisibility(View.GONE);
        } else {
            clShowStatusDetail.setVisibility(View.VISIBLE);
            tvFamilyStatus.setVisibility(View.VISIBLE);
            tvFamilyStatus.setText(title);
        }
    }

    @Override
    public void showStrategies(List<Strategy> strategies) {
        // With at least one strategy, both slots start INVISIBLE, so an unfilled slot still keeps
        // its space. For example, one strategy shows the left slot and leaves the right one blank.
        // An empty or null list collapses the header and both slots with GONE.
        if (!SessionManager.isListEmpty(strategies)) {
            tvCommonScene.setVisibility(View.VISIBLE);
            clCommonSceneLeft.setVisibility(View.INVISIBLE);
            clCommonSceneRight.setVisibility(View.INVISIBLE);
            if (strategies.size() >= 1) {
                Strategy first = strategies.get(0);
                clCommonSceneLeft.setVisibility(View.VISIBLE);
                tvSceneLeftName.setText(first.name);
                // The slot is shown as selected when the strategy status equals "0".
                clCommonSceneLeft.setSelected(TextUtils.equals(first.status, "0"));
                // A non-empty iconImg is loaded by ImageLoader. Otherwise Strategy.getIcon picks a
                // local resource from the strategy name.
                if (!TextUtils.isEmpty(first.iconImg)) {
                    ImageLoader.load(ivSceneLeft, first.iconImg, 4);
                } else {
                    ivSceneLeft.setImageResource(Strategy.getIcon(first.name));
                }
            }

            if (strategies.size() >= 2) {
                Strategy second = strategies.get(1);
                clCommonSceneRight.setVisibility(View.VISIBLE);
                tvSceneRightName.setText(second.name);
                clCommonSceneRight.setSelected(TextUtils.equals(second.status, "0"));
                if (!TextUtils.isEmpty(second.iconImg)) {
                    ImageLoader.load(ivSceneRight, second.iconImg, 4);
                } else {
                    ivSceneRight.setImageResource(Strategy.getIcon(second.name));
                }
            }
        } else {
            tvCommonScene.setVisibility(View.GONE);
            clCommonSceneLeft.setVisibility(View.GONE);
            clCommonSceneRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpaceTabs(List<Space> spaces) {
        // 创建一个视图
        View view = LayoutInflater.from(context).inflate(R.layout.view_room_cabinet, null);
        // 用视图创建一个PopupWindow
        PopupWindow popupWindow = new PopupWindow(view) {

            @Override
            public void dismiss() {
                super.dismiss();
                UiUtils.setWindowAlpha(activity, 1.0F);
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                UiUtils.setWindowAlpha(activity, 0.6F);
            }
        };
        RecyclerView rvRooms = (RecyclerView) view.findViewById(R.id.rv_room_list);
        // Clicks on the popup's root go to RoomManagementOpener, which receives the popup itself.
        RxView.clicks((ConstraintLayout) view.findViewById(R.id.cl_root))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RoomManagementOpener(this, popupWindow));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRooms.setLayoutManager(layoutManager);

        rvRooms.setAdapter(new RoomManageAdapter(spaces));
        // The listener body is empty, so tapping a room in this list does nothing.
        rvRooms.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The width is 180 dp and the height follows the content.
        popupWindow.setWidth(UiUtils.dpToPx(180.0F));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // 设置成可获得焦点
        popupWindow.setFocusable(true);
        // 设置外部可触摸
        popupWindow.setOutsideTouchable(true);
        // 去掉默认背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        ivRoomMore.getLocationInWindow(location);
        // The popup's left edge is placed 156 dp left of the icon. For example, at density 3 with
        // the icon at x = 900 px, 156 dp is 468 px, so x = 432. The popup is 540 px wide, so its
        // right edge sits at 972 px, which is 24 dp past the icon's left edge. The popup's top
        // matches the icon's top.
        int x = location[0] - UiUtils.dpToPx(156.0F);
        popupWindow.showAtLocation(ivRoomMore, Gravity.NO_GRAVITY, x, location[1]);
    }

    @Override
    public void showSpaces(List<Space> spaces) {
        // The space chosen in the picker is handled by index 8.
        DialogUtils.showSpacePicker(context, spaces, new HomeRefreshHandler(this, 8));
    }

    @Override
    public void loadData() {
        // Loading data is a full presenter refresh.
        presenter.refresh();
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        // srlContent is checked for null because this can be called when no view is bound. It only
        // stops the spinner if it is running.
        if (srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }

    @Override
    public void showSpaceSelector(List<Space> spaces) {
        // An empty or null list hides the tab bar but leaves any existing tabs in it.
        if (SessionManager.isListEmpty(spaces)) {
            tlRooms.setVisibility(View.GONE);
        } else {
            tlRooms.setVisibility(View.VISIBLE);
            // Old tabs are removed first, so repeated calls do not stack duplicate rooms.
            tlRooms.removeAllTabs();
            for (Space room : spaces) {
                // 生成Tab，然后加入到Tablayout
                TabLayout.Tab tab = tlRooms.newTab();
                // 设置Tab的文字
                View root = View.inflate(context, R.layout.view_room_tab, null);
                TextView tvRoomName = (TextView) root.findViewById(R.id.tv_room_name);
                tvRoomName.setText(room.spaceName);
                // Each tab gets its own inflated view, set as its custom view before the tab is
                // added, so the selection listener finds tv_room_name there.
                tab.setCustomView(root);
                // Only the first added tab is selected. That fires onTabSelected, which filters
                // the devices for position 0.
                tlRooms.addTab(tab, tlRooms.getTabCount() == 0);
            }
        }
    }

    @Override
    public void showDevices(List<Device> devices) {

        // The first call sets up a three-column vertical grid with dp_20 spacing. Doing this only
        // once keeps repeated calls from stacking decorations.
        if (deviceAdapter == null) {
            // 设置Recycler
            // 第一步：设置样式
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(layoutManager);
            GridSpacingDecoration itemDecoration = new GridSpacingDecoration(3, getResources().getDimensionPixelOffset(R.dimen.dp_20), true);
            rvDevices.addItemDecoration(itemDecoration);
            // 第二步：设置适配器
            deviceAdapter = new RoomDeviceAdapter(devices);
            rvDevices.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.setNewData(devices);
        }
        emptyView.setVisibility(SessionManager.isListEmpty(devices) ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeviceAction(View parent, Device device) {
        // Changed attributes are sent to the presenter and the listener returns true. Dismissing
        // the popup returns false and sends nothing.
        DialogUtils.showDeviceControlPopup(activity, parent, device, new DialogUtils.DeviceAttrListener() {
            @Override
            public boolean onAttrsChanged(Device device, List<DeviceAttr> attrs) {
                presenter.controlDevice(device, attrs);
                return true;
            }

            @Override
            public boolean onAttrsDismissed(Device device, List<DeviceAttr> attrs) {
                return false;
            }
        });
    }

    @Override
    public void setSpaceListVisible(boolean visible) {
        // 有空间时移除无空间页面，没有空间时显示无空间页面
        // This only acts when the host is MainActivity. noSpaceFragment is made once and kept on
        // MainActivity, so repeated calls reuse it.
        if (activity instanceof MainActivity) {
            // This does nothing unless the host is MainActivity. When visible, the no-space
            // container is hidden and the fragment removed, but the reference is kept for reuse.
            if (visible) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.flNoSpace.setVisibility(View.GONE);
                if (mainActivity.noSpaceFragment != null) {
                    FragmentManager fm = mainActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(mainActivity.noSpaceFragment);

                    // commitAllowingStateLoss commits even after the activity state is saved, at
                    // the cost of the change possibly not being restored.
                    transaction.commitAllowingStateLoss();
                }
            } else {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.flNoSpace.setVisibility(View.VISIBLE);
                // The fragment is created only once and then replaces whatever fills fl_no_space.
                if (mainActivity.noSpaceFragment == null) {
                    mainActivity.noSpaceFragment = new NoSpaceFragment();
                }
                FragmentManager fm = mainActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.fl_no_space, mainActivity.noSpaceFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void markLoaded() {
        // Sets the loaded flag that BaseFragment defines.
        loaded = true;
    }

    @Override
    public void showDeviceMenu(View parent, Device device) {
        // Changes made in the brightness popup are sent through the same controlDevice path as the
        // other device actions.
        DialogUtils.showBrightnessPopup(activity, parent, device, 1, new DialogUtils.DeviceAttrListener() {
            @Override
            public boolean onAttrsChanged(Device device, List<DeviceAttr> attrs) {
                presenter.controlDevice(device, attrs);
                return true;
            }

            @Override
            public boolean onAttrsDismissed(Device device, List<DeviceAttr> attrs) {
                return false;
            }
        });
    }
}

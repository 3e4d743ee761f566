/*
 * Loads the home screen's data and pushes each result to the view: the spaces, the current space's
 * title, its common scenes, room tabs and devices. loadSpaces picks the current space and stores
 * it in SessionManager. It then starts four independent requests for title, scenes, room tabs and
 * devices, each keyed on SessionManager.spaceId. The room tabs and devices share the fields that
 * counts and filtering read, so both loadSpaceTabs and loadDevices recompute device counts and
 * reapply the selected tab. Whichever of the two finishes last therefore leaves a complete list.
 * Each subscription is registered through addDisposable.
 */
package home;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import observers.BaseObserver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import request.RequestParams;

import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeviceParam;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import client.ApiClient;
import app.data.db.DbTaskDispatcher;
import app.data.db.SceneIconRepository;
import app.strategy.DeviceIconConsumer;
import filter.DeviceFilters;
import network.ApiObserver;
import observer.RxTransformers;
import api.ApiService;
import app.session.SessionManager;
import mvp.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Tab list for the device filter: a leading tab built here with a fixed name and no spaceId,
     * then the filtered rooms. It is rebuilt in place by loadSpaceTabs.
     */
    public final List<Space> spaceTabs = new ArrayList();

    /**
     * Devices of the selected tab. filterDevicesBySpace clears and refills this same list instance
     * before passing it to the view.
     */
    public final List<Device> shownDevices = new ArrayList();

    public String description;

    /**
     * Common scenes of the current space, null until loaded. triggerStrategy and
     * openStrategyDetail take indexes into this list.
     */
    public List<Strategy> strategies;

    /**
     * Rooms of the current space without the leading tab. computeDeviceCounts writes the per-room
     * counts into these objects.
     */
    public List<Space> filteredSpaces;

    /**
     * All devices of the current space, as returned by the server after icon parsing.
     */
    public List<Device> devices;

    public List<Space> spaces;

    public Space currentSpace;

    /**
     * Index into spaceTabs. It survives reloads, so a refresh keeps the chosen tab.
     */
    public int selectedTab;

    /**
     * Only updated when spaceTabs is non-empty, so it keeps its last value while the tabs are
     * missing.
     */
    public Space selectedSpace;

    public BaseObserver<Long> pollingObserver;

    /**
     * Set after every successful device response, including one with no data. RefreshSubscriber
     * reads it to skip polls.
     */
    public long lastRefreshTime;

    /**
     * Fetches the status title of the current space. An API error clears the title to an empty
     * string, while a success with null data keeps the previous title.
     */
    public void loadTitle() {
        Observable observable;
        synchronized (ApiService.class) {
            observable = ApiClient.getService().getSpaceTitle(SessionManager.spaceId).compose(RxTransformers.ioToMain);
        }
        addDisposable((Disposable) observable.subscribeWith(new ApiObserver<BaseResult<String>>() {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                view.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                view.showTitle("");
                view.hideLoading();
            }

            public void onSuccess(BaseResult<String> baseResult) {
                if (baseResult.data != null) {
                    description = baseResult.data;
                    view.showTitle(description);
                }
                view.hideLoading();
            }
        }));
    }

    /**
     * Requests only the common scenes (isCommonly "1") of the current space.
     */
    public void loadStrategies() {
        Observable observable;
        synchronized (ApiService.class) {
            RequestParams params = new RequestParams();
            params.addNumber("spaceId", SessionManager.spaceId);
            params.addString("isCommonly", "1");
            observable = ApiClient.getService().getStrategies(params).compose(RxTransformers.ioToMain);
        }
        // zip emits once both the scene list and the stored scene icons have arrived, then
        // assignIcons merges them. If either source fails, the zipped stream fails.
        addDisposable((Disposable) Observable.zip(
                observable.map(DbTaskDispatcher.extractSceneList),
                SceneIconRepository.loadSceneIcons(),
                DbTaskDispatcher.assignIcons
        ).subscribeWith(new ApiObserver<List<Strategy>>() {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                view.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }

            public void onSuccess(List<Strategy> list) {
                strategies = list;
                view.showStrategies(strategies);
                view.hideLoading();
            }
        }));
    }

    /**
     * Fetches the devices of the current space and runs PARSE_ICON_1 on each one through peek
     * while collecting.
     */
    public void loadDevices() {
        addDisposable(ApiService.getDevices().subscribeWith(new ApiObserver<BaseResult<List<Device>>>() {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                view.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }

            public void onSuccess(BaseResult<List<Device>> baseResult) {
                if (baseResult.data != null) {
                    devices = baseResult.data.stream().peek(DeviceIconConsumer.PARSE_ICON_1).collect(Collectors.toList());
                    // This has no effect until filteredSpaces is loaded. In that case
                    // loadSpaceTabs repeats the counting when its own response arrives.
                    computeDeviceCounts(HomePresenter.this);
                    filterDevicesBySpace(selectedTab);
                }
                // The timestamp is written even when data is null, so polling also backs off after
                // an empty response.
                lastRefreshTime = System.currentTimeMillis();
                view.hideLoading();
            }
        }));
    }

    /**
     * Reloads everything the home shows: the homes, then the current home's title, common scenes,
     * rooms and devices.
     */
    public void refresh() {
        loadSpaces();
    }

    /**
     * Reloads the status line and the common scenes after a scene changed.
     */
    public void loadSpaceStatus() {
        loadTitle();
        loadStrategies();
    }

    /**
     * Loads every space (id 0), chooses the current one, then starts the four section loads. A
     * null payload hides the space list and skips those loads.
     */
    public void loadSpaces() {
        view.showLoading();
        Observable<BaseResult<List<Space>>> ob = ApiService.getSpaces(0);
        ApiObserver<BaseResult<List<Space>>> o = new ApiObserver<BaseResult<List<Space>>>() {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                view.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }

            public void onSuccess(BaseResult<List<Space>> baseResult) {
                if (baseResult.data != null) {
                    spaces = baseResult.data.stream()
                            .filter(DeviceFilters.SPACE_FILTER)
                            .collect(Collectors.toList());
                    // The space list is shown only when at least one space passes SPACE_FILTER.
                    view.setSpaceListVisible(!SessionManager.isListEmpty(spaces));
                    if (!SessionManager.isListEmpty(spaces)) {
                        // prefer the saved space, then the default one, then the first
                        int savedSpaceId = SessionManager.spaceId;
                        // With no saved id (0 or below), currentSpace keeps any value from an
                        // earlier load. A positive id overwrites it, with null if that id is not
                        // found.
                        if (savedSpaceId > 0) {
                            // IdMatcher mode 0 compares spaceId. Example: saved id 12 with spaces
                            // 5 and 7 gives null here, so the default-space filter and then
                            // spaces.get(0) are tried next.
                            currentSpace = spaces.stream()
                                    .filter(new IdMatcher(savedSpaceId, 0))
                                    .findAny().orElse(null);
                        }
                        if (currentSpace == null) {
                            currentSpace = spaces.stream()
                                    .filter(DeviceFilters.defaultSpaceFilter)
                                    .findAny().orElse(null);
                        }
                        if (currentSpace == null) {
                            currentSpace = spaces.get(0);
                        }
                        if (currentSpace != null) {
                            SessionManager.setSpaceId(currentSpace.spaceId);
                            SessionManager.setSpaceName(currentSpace.spaceName);
                        }
                    }
                    // Runs even when the filtered list is empty, in which case it passes whatever
                    // currentSpace already holds.
                    view.showCurrentSpace(currentSpace);
                    // These four requests run concurrently and may finish in any order.
                    loadTitle();
                    loadStrategies();
                    loadSpaceTabs();
                    loadDevices();
                } else {
                    view.setSpaceListVisible(false);
                }
                view.hideLoading();
            }
        };
        // The observer is subscribed directly rather than through subscribeWith, so it is
        // registered as the disposable afterwards.
        ob.subscribe(o);
        addDisposable(o);
    }

    /**
     * The index must lie within spaceTabs whenever that list is non-empty, or get throws. Example:
     * tabs [leading, room 5, room 7] with index 2 keep only devices whose spaceId is 7.
     */
    public void filterDevicesBySpace(int tabIndex) {
        selectedTab = tabIndex;
        if (!SessionManager.isListEmpty(spaceTabs)) {
            selectedSpace = spaceTabs.get(selectedTab);
        }
        shownDevices.clear();
        if (devices != null && selectedSpace != null) {
            for (Device d : devices) {
                // the leading tab shows the devices of every space
                if (TextUtils.equals(selectedSpace.spaceName, "\u5168\u90e8")) {
                    shownDevices.add(d);
                } else if (d.spaceId == selectedSpace.spaceId) {
                    shownDevices.add(d);
                }
            }
        }
        view.showDevices(shownDevices);
    }

    /**
     * Runs the scene at index only when its triggerType is "0"; other trigger types do nothing. On
     * success it shows a toast and posts BusEvent 0.
     */
    public void triggerStrategy(int index) {
        if (SessionManager.isListEmpty(strategies)) return;
        Strategy s = strategies.get(index);
        if (TextUtils.equals(s.triggerType, "0")) {
            view.showLoading();
            addDisposable(ApiService.triggerStrategy(s.strategyId).subscribeWith(new ApiObserver<BaseResult>() {

                @Override
                public void onApiError(ApiException e) {
                    view.hideLoading();
                }

                public void onSuccess(BaseResult baseResult) {
                    view.hideLoading();
                    SessionManager.showToast("\u89e6\u53d1\u6210\u529f");
                    SessionManager.postEvent(new BusEvent<>(0));
                }
            }));
        }
    }

    /**
     * Opens the scene detail screen with the scene's id, narrowed to int, as the "strategy_id"
     * extra.
     */
    public void openStrategyDetail(int index) {
        if (SessionManager.isListEmpty(strategies)) return;
        Strategy s = strategies.get(index);
        Context ctx = view.getViewContext();
        Intent i = new Intent(ctx, SceneDetailActivity.class);
        i.putExtra("strategy_id", (int) s.strategyId);
        ctx.startActivity(i);
    }

    /**
     * Wraps one device and the chosen attribute values in a single-entry control batch. On success
     * it posts BusEvent 0.
     */
    public void controlDevice(Device device, List<DeviceAttr> attributes) {
        ControlBeanParam bean = new ControlBeanParam();
        bean.controlBeanList = new ArrayList<>();
        DeviceParam dp = new DeviceParam();
        dp.entityId = device.id;
        dp.entityCode = device.deviceCode;
        dp.sourcePlatForm = device.sourcePlatform;
        dp.typeCode = device.typeCode;
        dp.attributesEntities = new ArrayList<>();
        // The attributes are copied into a new list owned by the request, not the caller's list.
        dp.attributesEntities.addAll(attributes);
        bean.controlBeanList.add(dp);
        view.showLoading();
        Observable observable;
        synchronized (ApiService.class) {
            observable = ApiClient.getService().controlDevices(bean).compose(RxTransformers.ioToMain);
        }
        addDisposable((Disposable) observable.subscribeWith(new ApiObserver<BaseResult>() {

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }

            public void onSuccess(BaseResult baseResult) {
                view.hideLoading();
                SessionManager.postEvent(new BusEvent<>(0));
            }
        }));
    }

    /**
     * Fetches the rooms under SessionManager.spaceId, unlike loadSpaces, which asks with id 0.
     */
    public void loadSpaceTabs() {
        addDisposable(ApiService.getSpaces(SessionManager.spaceId).subscribeWith(new ApiObserver<BaseResult<List<Space>>>() {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                view.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
            }

            public void onSuccess(BaseResult<List<Space>> baseResult) {
                if (baseResult.data != null) {
                    filteredSpaces = baseResult.data.stream().filter(DeviceFilters.SPACE_FILTER).collect(Collectors.toList());
                    spaceTabs.clear();
                    // This tab's spaceId stays at its default value, which is why
                    // filterDevicesBySpace matches it by name.
                    Space allTab = new Space();
                    allTab.spaceName = "\u5168\u90e8";
                    spaceTabs.add(allTab);
                    spaceTabs.addAll(filteredSpaces);
                    view.showSpaceSelector(spaceTabs);
                    computeDeviceCounts(HomePresenter.this);
                    // The earlier selectedTab is reapplied, so it must still be a valid index into
                    // the rebuilt tabs.
                    filterDevicesBySpace(selectedTab);
                }
                view.hideLoading();
            }
        }));
    }

    /**
     * Counts the devices in each filtered room by spaceId and stores the count on the room. It
     * does nothing unless both lists are non-empty. Example: devices in spaces 5, 5 and 7 give
     * room 5 a count of 2, room 7 a count of 1 and other rooms 0.
     */
    public static void computeDeviceCounts(HomePresenter p) {
        if (!SessionManager.isListEmpty(p.filteredSpaces) && !SessionManager.isListEmpty(p.devices)) {
            for (Space s : p.filteredSpaces) {
                int count = 0;
                for (Device d : p.devices) {
                    if (d.spaceId == s.spaceId) count++;
                }
                s.deviceCount = count;
            }
        }
    }

    public HomePresenter(HomeView view) {
        super(view);
    }
}

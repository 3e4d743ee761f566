/*
 * Loads the strategies of the current space and gives the view the subset whose trigger type
 * equals triggerType. loadStrategies requests the scene list, zips the extracted list with the
 * scene icons through DbTaskDispatcher.assignIconsSecondary, then stores the full list, refilters
 * it into filteredStrategies and shows it. Both error callbacks hide the refresh indicator.
 * filterStrategies reruns the filter on the stored list, e.g. after triggerType changes.
 */
package app.scene;

import io.reactivex.Observable;

import android.text.TextUtils;

import client.ApiClient;
import app.data.db.DbTaskDispatcher;
import app.data.db.SceneIconRepository;
import network.ApiObserver;
import observer.RxTransformers;
import api.ApiService;
import app.session.SessionManager;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import mvp.BasePresenter;

public class StrategyPresenter extends BasePresenter<StrategyView> {
    /**
     * Full last-loaded list; null until the first result arrives.
     */
    public List<Strategy> strategies;
    /**
     * One list instance, cleared and refilled by each filter, so the view always receives the same
     * object.
     */
    public final List<Strategy> filteredStrategies = new ArrayList<>();
    public String triggerType = "0";
    public final String[] triggerTypes = {"0", "1", "2"};

    public StrategyPresenter(StrategyView view) {
        super(view);
    }

    public void loadStrategies(boolean fromUser) {
        // A user call is skipped once a non-empty list exists; refreshes pass false to force a
        // reload.
        if (fromUser && !SessionManager.isListEmpty(strategies)) {
            return;
        }
        Observable listObservable;
        synchronized (ApiService.class) {
            JsonObject params = new JsonObject();
            params.addProperty("spaceId", SessionManager.spaceId);
            listObservable = ApiClient.getService().getSceneList(params).compose(RxTransformers.ioToMain);
        }
        Observable observable = Observable.zip(listObservable.map(DbTaskDispatcher.extractList), SceneIconRepository.loadSceneIcons(), DbTaskDispatcher.assignIconsSecondary);
        ApiObserver<List<Strategy>> observer = new ApiObserver<List<Strategy>>() {
            @Override
            public void dispatchError(Throwable throwable) {
                super.dispatchError(throwable);
                ((StrategyView) view).hideRefresh();
            }

            @Override
            public void onApiError(ApiException apiException) {
                ((StrategyView) view).hideRefresh();
            }

            @Override
            public void onResult(List<Strategy> list) {
                strategies = list;
                filterByTrigger();
                ((StrategyView) view).showStrategies(filteredStrategies);
                ((StrategyView) view).hideRefresh();
            }
        };
        observable.subscribe(observer);
        // Registers the observer with the base presenter's disposables.
        addDisposable(observer);
    }

    public final void filterStrategies() {
        filterByTrigger();
    }

    public final void filterByTrigger() {
        filteredStrategies.clear();
        // With no loaded list the filtered list stays empty. TextUtils.equals tolerates null
        // trigger types.
        if (SessionManager.isListEmpty(strategies)) return;
        for (Strategy strategy : strategies) {
            if (TextUtils.equals(strategy.triggerType, triggerType)) {
                filteredStrategies.add(strategy);
            }
        }
    }
}

/*
 * Acts as one listener in three roles for the home fragment, reading the presenter from the
 * fragment on each call. As an RxJava Consumer, the fixed type picks one action: re-show cached
 * lists, open the running-device screen, or run or open one of the first two scenes. As the
 * swipe-refresh listener, it reloads the current space's four sections without fetching the space
 * list again. As the dialog's select listener, it switches the current space, resets the state of
 * the previous space and reloads.
 */
package home;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.runningdevice.RunningDeviceActivity;

import app.ui.DialogUtils;
import app.session.SessionManager;

public final class HomeRefreshHandler implements Consumer, SwipeRefreshLayout.OnRefreshListener, DialogUtils.OnSelectListener {
    /**
     * The presenter is read from this fragment on every call, never cached.
     */
    public final HomeFragment fragment;

    /**
     * Fixed when constructed; selects the branch that accept runs.
     */
    public final int type;

    @Override
    public final void accept(Object obj) {
        // Types 0 to 5 each map to one action and any other type refreshes the space tabs. obj
        // must be a Unit or the cast throws, though its content is never read.
        switch (type) {
            case 0:
                HomeFragment fragment3 = fragment;

                Unit resultEvent = (Unit) obj;

                HomePresenter presenter = (HomePresenter) fragment3.presenter;

                // Shows the cached spaces without a request. A null or empty list does nothing.
                if (!SessionManager.isListEmpty(presenter.spaces)) {
                    presenter.view.showSpaces(presenter.spaces);
                }
                return;
            case 1:
                HomeFragment fragment2 = fragment;

                Unit resultEvent2 = (Unit) obj;
                fragment2.context.startActivity(new Intent(fragment2.context, RunningDeviceActivity.class));
                return;
            case 2:
                HomeFragment fragment1 = fragment;

                Unit resultEvent1 = (Unit) obj;
                ((HomePresenter) fragment1.presenter).triggerStrategy(0);
                return;
            case 3:
                HomeFragment fragment4 = fragment;

                Unit resultEvent4 = (Unit) obj;
                ((HomePresenter) fragment4.presenter).openStrategyDetail(0);
                return;
            case 4:
                HomeFragment fragment5 = fragment;

                Unit resultEvent5 = (Unit) obj;
                ((HomePresenter) fragment5.presenter).triggerStrategy(1);
                return;
            case 5:
                HomeFragment fragment7 = fragment;

                Unit resultEvent6 = (Unit) obj;
                ((HomePresenter) fragment7.presenter).openStrategyDetail(1);
                return;
            default:
                HomeFragment fragment6 = fragment;

                Unit resultEvent3 = (Unit) obj;

                HomePresenter homePresenter = (HomePresenter) fragment6.presenter;

                // Shows the rooms without the leading tab.
                if (!SessionManager.isListEmpty(homePresenter.filteredSpaces)) {
                    homePresenter.view.showSpaceTabs(homePresenter.filteredSpaces);
                }
                return;
        }
    }

    public HomeRefreshHandler(HomeFragment fragment, int type) {
        this.type = type;
        // Every type stores the fragment the same way.
        switch (this.type) {
            default:
                this.fragment = fragment;
                return;
        }
    }

    @Override
    public void onRefresh() {
        HomePresenter presenter = (HomePresenter) fragment.presenter;
        presenter.loadTitle();
        presenter.loadStrategies();
        presenter.loadSpaceTabs();
        presenter.loadDevices();
    }

    @Override
    public boolean onItemSelected(Object data, int position) {
        Space space = (Space) data;

        HomePresenter presenter = (HomePresenter) fragment.presenter;

        if (!SessionManager.isListEmpty(presenter.spaces)) {
            presenter.currentSpace = presenter.spaces.get(position);
            SessionManager.setSpaceId(presenter.currentSpace.spaceId);
            SessionManager.setSpaceName(presenter.currentSpace.spaceName);
            presenter.view.showCurrentSpace(presenter.currentSpace);

            // reset everything that belongs to the previously selected space
            presenter.selectedTab = 0;
            // With devices and rooms nulled, counting and filtering show nothing until the new
            // responses arrive. Tab 0 is always valid once tabs exist.
            presenter.filteredSpaces = null;
            presenter.devices = null;
            presenter.description = null;
            presenter.strategies = null;
            presenter.spaceTabs.clear();
            presenter.shownDevices.clear();

            presenter.loadTitle();
            presenter.loadStrategies();
            presenter.loadSpaceTabs();
            presenter.loadDevices();
        }
        return true;
    }
}

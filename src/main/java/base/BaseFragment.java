/*
 * Subclasses supply getLayoutId and createPresenter and override the empty hooks they need. Views
 * are bound before createPresenter and the init hooks run, so those may use bound views and the
 * presenter. onDestroyView reverses the setup and clears loaded, so a recreated view loads its
 * data again. Loading requests from the presenter and from LoadingEvents both end at the hosting
 * BaseActivity.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import mvp.BasePresenter;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.LoadingEvent;

import org.greenrobot.eventbus.Subscribe;

import app.session.SessionManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import mvp.BaseView;

/**
 * The fragment counterpart of BaseActivity: inflates the layout, binds its views, creates the
 * presenter, runs the init hooks and listens on the event bus while its view exists. The first
 * resume runs loadData; later resumes run refreshOnVisible.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Created anew in every onCreateView; null until the first view exists.
     */
    public P presenter;
    public Context context;
    public BaseActivity activity;
    /** Set once the first data load has run. */
    public boolean loaded;
    /** True between onResume and onPause. */
    public boolean resumed;
    public boolean filtersReady;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void initData() {
    }

    public void initView() {
    }

    public void initEvent() {
    }

    /** The first load of the screen's data, when it is first shown. */
    public void loadData() {
    }

    /** Runs each time the screen is shown again after its first load. */
    public void refreshOnVisible() {
    }

    public void markLoaded() {
        loaded = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a BaseActivity, or this cast throws ClassCastException; loading and
        // close go through it.
        this.activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before the presenter and hooks so they may use the bound views; unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initData();
        initView();
        initEvent();
        // Subscribed last, after the hooks, so no event reaches the fragment before it is set up;
        // it is unsubscribed first in onDestroyView.
        SessionManager.registerSubscriber(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume runs loadData and sets loaded; coming back from another screen
        // then runs only refreshOnVisible, until the view is destroyed.
        if (!loaded) {
            loadData();
            markLoaded();
        } else {
            refreshOnVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SessionManager.unregisterSubscriber(this);
        if (presenter != null) {
            // Clears the presenter's disposables before the views are unbound.
            presenter.clearDisposables();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Reset so a recreated view, as after returning from the back stack, runs loadData again.
        loaded = false;
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    /**
     * Ends the loading indicator and a running pull-to-refresh.
     */
    @Override
    public void dismissLoading() {
        if (activity != null) {
            activity.dismissLoading();
        }
        hideRefresh();
    }

    @Override
    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Subscribe
    public void onReceiveEvent(LoadingEvent event) {
        if (event.show) {
            showLoading();
        } else {
            dismissLoading();
        }
    }
}

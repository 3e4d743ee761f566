/*
 * Shows scenes (Strategy objects) as a list, with a tab row on top that filters them by trigger
 * type. The presenter holds triggerTypes, the chosen triggerType and filteredStrategies. Selecting
 * or reselecting a tab sets triggerType, filters the list and shows it again, so a tab's position
 * must always match its index in triggerTypes. Tapping a manual scene runs it through ApiService,
 * and tapping its status icon opens SceneDetailActivity. A strategy bus event only sets
 * pendingRefresh, and refreshOnVisible reads it to decide which argument to pass to
 * loadStrategies.
 */
package com.oblatix.app.moudle.scene;

import com.jakewharton.rxbinding3.view.RxView;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.R;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import base.BaseFragment;
import api.ApiService;
import app.scene.TriggerCallback;
import app.scene.SceneRefreshListener;
import app.scene.StrategyPresenter;
import app.scene.StrategyView;
import util.ItemDividers;
import app.session.SessionManager;

public class SceneFragment extends BaseFragment<StrategyPresenter> implements StrategyView {

    /**
     * Position of the tab that initEvent selects at the end, so the list starts out filtered.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.iv_scene_add)
    public ImageView ivSceneAdd;

    @BindView(R.id.tl_scene_filter)
    public TabLayout tlSceneFilter;

    @BindView(R.id.rv_scenes)
    public RecyclerView rvScenes;

    @BindView(R.id.srl_scenes)
    public SwipeRefreshLayout srlScenes;

    public SceneListAdapter adapter;

    /**
     * Set by onReceive for EVENT_STRATEGY and cleared by refreshOnVisible after it has been used
     * once.
     */
    public boolean pendingRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    public StrategyPresenter createPresenter() {
        return new StrategyPresenter(this);
    }

    @Override
    public void loadData() {
        presenter.loadStrategies(true);
    }

    @Override
    public void initData() {
        filtersReady = true;

        // Rebuilds the tab row from the presenter's triggerTypes, one tab per entry and in the
        // same order.
        presenter.view.showTriggerTypes(presenter.triggerTypes);
    }

    @Override
    public void initEvent() {
        // Code 0 is for the add icon and code 1 for pull-to-refresh. Add-icon taps within one
        // second of an accepted tap are dropped.
        RxView.clicks(ivSceneAdd).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneRefreshListener(this, 0));

        srlScenes.setOnRefreshListener(new SceneRefreshListener(this, 1));

        tlSceneFilter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The null check on the custom view guards the findViewById below. item_trigger_type is the
                // same layout that showTriggerTypes uses.
                if (null == tab.getCustomView()) {
                    // Gives a tab that has no custom view the same layout, so that the
                    // findViewById below finds tv_trigger_type.
                    tab.setCustomView(R.layout.item_trigger_type);
                }
                TextView tvTriggerTypeName = (TextView) tab.getCustomView().findViewById(R.id.tv_trigger_type);
                tvTriggerTypeName.setTypeface(Typeface.DEFAULT_BOLD);
                tvTriggerTypeName.setTextColor(ContextCompat.getColor(context, R.color.color_black));

                // The tab's position must be a valid index into triggerTypes. showTriggerTypes adds exactly one
                // tab per entry, in order, which keeps the two aligned.
                presenter.triggerType = presenter.triggerTypes[tab.getPosition()];
                // The filter has to run first, so that showStrategies gets the list for the newly
                // chosen trigger type.
                presenter.filterStrategies();
                presenter.view.showStrategies(presenter.filteredStrategies);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.item_trigger_type);
                }

                TextView tvTriggerTypeName = (TextView) tab.getCustomView().findViewById(R.id.tv_trigger_type);
                tvTriggerTypeName.setTypeface(Typeface.DEFAULT);
                tvTriggerTypeName.setTextColor(ContextCompat.getColor(context, R.color.color_lightt_gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.item_trigger_type);
                }

                TextView tvTriggerTypeName = (TextView) tab.getCustomView().findViewById(R.id.tv_trigger_type);
                tvTriggerTypeName.setTypeface(Typeface.DEFAULT_BOLD);
                tvTriggerTypeName.setTextColor(ContextCompat.getColor(context, R.color.color_black));

                // Reselecting a tab runs the same filter again and shows the list again for the
                // same trigger type.
                presenter.triggerType = presenter.triggerTypes[tab.getPosition()];
                presenter.filterStrategies();
                presenter.view.showStrategies(presenter.filteredStrategies);
            }
        });
        TabLayout.Tab firstTab = tlSceneFilter.getTabAt(DEFAULT_INDEX);
        // If the first tab is not yet selected, this goes through onTabSelected. If it is already
        // selected, it goes through onTabReselected. Either way the list is filtered by that tab's
        // trigger type.
        tlSceneFilter.selectTab(firstTab, true);

        rvScenes.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into filteredStrategies, because that is the list
                // showStrategies gives the adapter after filtering. The empty check skips get on
                // an empty list.
                if (!SessionManager.isListEmpty(presenter.filteredStrategies)) {
                    Strategy strategy = presenter.filteredStrategies.get(position);
                    // 只有手动触发的场景可以直接执行
                    if (TextUtils.equals(strategy.triggerType, Strategy.TRIGGER_TYPE_MANUAL)) {
                        // The loading indicator goes up before the call starts. The observer is
                        // then passed to presenter.addDisposable, so the presenter keeps hold of
                        // the running subscription.
                        presenter.view.showLoading();
                        TriggerCallback observer = new TriggerCallback(presenter);
                        ApiService.executeStrategy(strategy.strategyId).subscribe(observer);
                        presenter.addDisposable(observer);
                    }
                }
            }
        });

        rvScenes.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Clicks on iv_scene_status only arrive here because SceneListAdapter.convert
                    // registers that view with addOnClickListener. The detail screen gets the
                    // scene through the "strategy_id" extra.
                    case R.id.iv_scene_status:
                        if (!SessionManager.isListEmpty(presenter.filteredStrategies)) {
                            Strategy strategy = presenter.filteredStrategies.get(position);
                            Context context = presenter.view.getViewContext();
                            Intent intent = new Intent(context, SceneDetailActivity.class);
                            intent.putExtra("strategy_id", strategy.strategyId);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        srlScenes.setColorSchemeResources(R.color.colorAccent);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        switch (event.eventType) {
            case BusEvent.EVENT_STRATEGY:
                // No load is started here. It is put off until refreshOnVisible runs the next time
                // the fragment becomes visible.
                pendingRefresh = true;
                break;
        }
    }

    @Override
    public void showTriggerTypes(String[] triggerTypes) {
        // Clearing the old tabs first means that calling this again replaces the tabs instead of
        // adding duplicates, which keeps tab positions in line with the array.
        tlSceneFilter.removeAllTabs();
        for (String item : triggerTypes) {
            TabLayout.Tab tab = tlSceneFilter.newTab();

            View customTabView = View.inflate(context, R.layout.item_trigger_type, null);
            TextView tvTriggerTypeName = (TextView) customTabView.findViewById(R.id.tv_trigger_type);
            tvTriggerTypeName.setText(Strategy.getTriggerTypeName(item));
            tab.setCustomView(customTabView);

            // Only the first tab added is selected. For example, with three types the tab count is
            // 0, 1 and 2 when each is added, so only the first call passes true.
            tlSceneFilter.addTab(tab, tlSceneFilter.getTabCount() == 0);
        }
    }

    @Override
    public void refreshOnVisible() {
        loaded = true;
        // For example, after a strategy event the next visibility calls loadStrategies(false) and
        // clears the flag, so the visibility after that calls loadStrategies(true) again.
        if (pendingRefresh) {
            presenter.loadStrategies(false);
            pendingRefresh = false;
        } else {
            presenter.loadStrategies(true);
        }
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        // SceneFragment_ViewBinding.unbind sets srlScenes to null, so the null check stops a late
        // call from throwing.
        if (null != srlScenes && srlScenes.isRefreshing()) {
            srlScenes.setRefreshing(false);
        }
    }

    @Override
    public void showStrategies(List<Strategy> strategyList) {
        // The first call builds the layout manager, the divider and the adapter, and attaches an
        // empty view that is shown when the list has no items. Later calls only swap in the new
        // data.
        if (null == adapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvScenes.setLayoutManager(layoutManager);
            rvScenes.addItemDecoration(ItemDividers.createDivider(context, R.color.color_divider, R.dimen.item_divider, true));
            adapter = new SceneListAdapter(strategyList);

            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_container, null);
            TextView tvContainerTip = (TextView) emptyView.findViewById(R.id.tv_container_tip);
            tvContainerTip.setText(R.string.txt_scene_empty_tip);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The empty-state tip gets equal left and right margins, both taken from the
            // height_more dimension.
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.height_more);
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.height_more);
            emptyView.setLayoutParams(layoutParams);
            adapter.setEmptyView(emptyView);
            rvScenes.setAdapter(adapter);
        } else {
            // setNewData replaces the adapter's list with the one passed in, instead of adding to
            // the old one.
            adapter.setNewData(strategyList);
        }
    }
}

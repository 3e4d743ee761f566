/*
 * Shows the rooms of the session's current space in a list that can be pulled to refresh,
 * reordered and deleted from. The presenter loads spaces and calls back showSpaces, which builds
 * the RecyclerView setup once and afterwards only swaps the data; onRequestFinished stops the
 * refresh spinner. The action-bar button enters edit mode, where rows can be dragged; pressed
 * while editing, it submits the current order of presenter.spaces to sortSpaces. Row taps outside
 * edit mode open EditSpaceActivity, and the row delete button sends deleteSpace. A space bus event
 * marks the list stale, so it reloads on the next onResume.
 */
package com.oblatix.app.moudle.roommanage;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.editspace.EditSpaceActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiService;
import common.ClickConsumer;
import client.ApiClient;
import rooms.DeleteSpaceObserver;
import rooms.RoomManagementPresenter;
import rooms.RoomManagementView;
import rooms.SaveSortObserver;
import observer.RxTransformers;
import util.ItemDividers;
import app.session.SessionManager;

/**
 * 房间管理
 */
public class RoomManagementActivity extends BaseActivity<RoomManagementPresenter> implements RoomManagementView {

    public static final int defaultIndex = 0;
    @BindView(R.id.fl_actionbar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_actionbar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_actionbar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.rv_rooms)
    public RecyclerView rvRooms;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public View footerView;
    public RoomListAdapter adapter;
    /**
     * Set by onReceive and cleared by onResume after it reloads, so a change made elsewhere is
     * fetched when this screen returns rather than while it is hidden.
     */
    public boolean needsRefresh;
    /**
     * Edit-mode flag: toggleEditMode copies it into the adapter, and the drag callback and the
     * row-click listener read it directly.
     */
    public boolean editing = false;

    @Override
    public void initView() {
        eventBusEnabled = true;
    }

    @Override
    public void initData() {
        // The back control closes the screen; repeat taps within one second are ignored.
        RxView.clicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        RxView.clicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // While editing, a press submits the order instead of calling
                                   // toggleEditMode, which runs here only when not editing.
                                   if (editing) {
                                       if (!SessionManager.isListEmpty(presenter.spaces)) {
                                           // 按当前列表顺序提交排序
                                           ArrayList<SpaceParam> params = new ArrayList<>();
                                           // orderShow is the list index. With rooms [A,B,C],
                                           // dragging A to the bottom gives [B,C,A], which is sent
                                           // as B=0, C=1, A=2.
                                           for (int i = 0; i < presenter.spaces.size(); i++) {
                                               Space space = presenter.spaces.get(i);
                                               SpaceParam param = new SpaceParam();
                                               param.spaceId = space.spaceId;
                                               param.spaceName = space.spaceName;
                                               // Each room's parent is taken from the session's
                                               // current space, not from the Space object.
                                               param.parentSpaceId = SessionManager.spaceId;
                                               param.orderShow = i;
                                               params.add(param);
                                           }
                                           presenter.view.showLoading();
                                           Observable request;
                                           // Only the construction of the Observable happens
                                           // inside the ApiService class lock; subscribeWith below
                                           // starts it.
                                           synchronized (ApiService.class) {
                                               request = ApiClient.getService().sortSpaces(params).compose(RxTransformers.ioToMain);
                                           }
                                           // subscribeWith returns the SaveSortObserver, and the
                                           // cast relies on it being a Disposable so the presenter
                                           // can keep it.
                                           presenter.addDisposable((Disposable) request.subscribeWith(new SaveSortObserver(presenter)));
                                       }
                                   } else {
                                       toggleEditMode();
                                   }

                               }
                           });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the list; the spinner is stopped in onRequestFinished when the
                // request ends.
                presenter.loadSpaces();
            }
        });
        rvRooms.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows open the editor only outside edit mode, and position is used directly as an
                // index into presenter.spaces.
                if (!editing) {
                    if (!SessionManager.isListEmpty(presenter.spaces)) {
                        Space space = presenter.spaces.get(position);
                        Context context = presenter.view.getContext();
                        Intent intent = new Intent(context, EditSpaceActivity.class);
                        // The tapped Space goes along with the room type, so EditSpaceActivity
                        // receives it as a room.
                        intent.putExtra("space", space);
                        intent.putExtra("space_type", Space.SPACE_TYPE_ROOM);
                        context.startActivity(intent);
                    }
                }
            }
        });
        rvRooms.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // The adapter registers tv_delete for child clicks in convert, so the delete
                    // button on a swiped row arrives here.
                    case R.id.tv_delete:
                        if (!SessionManager.isListEmpty(presenter.spaces)) {
                            Space space = presenter.spaces.get(position);
                            presenter.view.showLoading();
                            Observable<BaseResult<Object>> request = ApiService.deleteSpace(space.spaceId, space.spaceName);
                            // The observer gets the presenter and the row position; it is
                            // subscribed directly and then handed to the presenter as a
                            // disposable.
                            DeleteSpaceObserver observer = new DeleteSpaceObserver(presenter, position);
                            request.subscribe(observer);
                            presenter.addDisposable(observer);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // The action-bar button starts labelled "edit"; toggleEditMode switches the label.
        tvActionBarTitle.setText(R.string.room_management);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.edit);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_4d7cff);
    }

    @Override
    public RoomManagementPresenter createPresenter() {
        return new RoomManagementPresenter(this);
    }

    @Override
    public void onAfterInit() {
        // First load; later loads come from pull-to-refresh or from onResume after a space event.
        presenter.loadSpaces();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_management;
    }

    @Override
    public void toggleEditMode() {
        // Flipping the flag also relabels the button. A full rebind is needed because every row
        // reads editMode in convert.
        editing = !editing;
        tvActionBarFunc.setText(editing ? R.string.st_complete : R.string.edit);
        if (adapter != null) {
            adapter.editMode = editing;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // swipeRefreshLayout is null once the view bindings are cleared, so a request that
        // finishes after that does not touch it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSpaces(List<Space> spaces) {
        // The footer is inflated once and reused; its throttled clicks go to a ClickConsumer built
        // with this activity.
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.footer_rv_add, null, false);
            RxView.clicks(footerView).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new ClickConsumer(this));
        }
        // The layout manager, divider, adapter and drag helper are set up only on the first call.
        // Later calls just replace the data, so the divider and the helper are never added twice.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRooms.setLayoutManager(linearLayoutManager);
            rvRooms.addItemDecoration(ItemDividers.createDivider(context, R.color.color_eef2fe, R.dimen.item_divider, true));
            adapter = new RoomListAdapter(spaces);
            adapter.addFooterView(footerView);
            // The adapter holds the spaces followed by the footer, so the last position is the
            // footer. For example, with 3 rooms itemCount is 4 and lastIndex is 3, so position 3
            // can neither be dragged nor serve as a drop target.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // 当前拖动的位置
                    int viewHolderPosition = viewHolder.getAdapterPosition();
                    // 最后一个
                    int lastIndex = recyclerView.getAdapter().getItemCount() - 1;

                    if (viewHolderPosition == lastIndex) {
                        // 如果是最后一项，则不能拖动
                        return 0;
                    }
                    if (editing) {
                        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        // 不允许侧滑
                        int swipeFlags = 0;
                        return makeMovementFlags(dragFlags, swipeFlags);
                    }
                    // Outside edit mode no movement flags are returned, so a drag never starts.
                    return 0;
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    int lastIndex = recyclerView.getAdapter().getItemCount() - 1;
                    // 不是最后一个而且也不是占位项才可以移动
                    if (viewHolder.getAdapterPosition() != lastIndex && target.getAdapterPosition() != lastIndex) {
                        // The swap edits presenter.spaces, the list the sort request reads, and
                        // notifyItemMoved moves the visible rows to match.
                        Collections.swap(presenter.spaces, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    }
                    // 仅编辑模式下视为移动成功
                    return editing;
                }

                // Nothing to do here, because the swipe flags are always 0 and ItemTouchHelper
                // swipes never start.
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                }
            });
            itemTouchHelper.attachToRecyclerView(rvRooms);
            rvRooms.setAdapter(adapter);
        } else {
            // Later loads only replace the adapter's data.
            adapter.setNewData(spaces);
        }
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Only EVENT_SPACE events mark the list stale; other bus events are ignored.
        if (event.eventType == BusEvent.EVENT_SPACE) {
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload once, then clear the flag so that further resumes do not fetch again.
        if (needsRefresh) {
            presenter.loadSpaces();
            needsRefresh = false;
        }
    }
}

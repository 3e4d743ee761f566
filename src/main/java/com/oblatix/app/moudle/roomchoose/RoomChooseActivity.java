/*
 * Lets the user pick one space from a list and returns the choice to the calling screen. initView
 * reads the preselected id from the space_id extra. onAfterInit requests the list through a
 * RoomChooseSpacesObserver built around the presenter, and showRooms fills RoomChooseAdapter,
 * marking the matching row. Tapping a row stores the Space as presenter.selectedSpace and hands it
 * to returnSpace on presenter.view. The left action area and the function button go to
 * RoomChooseClickConsumer with indices 0 and 1.
 */
package com.oblatix.app.moudle.roomchoose;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Space;

import roomchoose.RoomChoosePresenter;
import roomchoose.RoomChooseClickConsumer;
import roomchoose.RoomChooseSpacesObserver;
import roomchoose.RoomChooseView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.SessionManager;

import util.ItemDividers;

public class RoomChooseActivity extends BaseActivity<RoomChoosePresenter> implements RoomChooseView {

    /**
     * Default for a missing space_id extra.
     */
    public static final int DEFAULT_CODE = 0x00;
    /**
     * Stays null until the first showRooms call, which creates it.
     */
    public RoomChooseAdapter adapter;
    @BindView(R.id.tvActionBarTitle)
    public TextView tvActionBarTitle;
    @BindView(R.id.flActionBarLeft)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tvActionBarFunc)
    public TextView tvActionBarFunc;
    @BindView(R.id.rvRooms)
    public RecyclerView rvRooms;
    /**
     * Id of the space to mark as selected, taken from the launching intent.
     */
    public int spaceId;

    @Override
    public int getLayoutId() {
        return R.layout.room_choose_activity;
    }

    @Override
    public RoomChoosePresenter createPresenter() {
        return new RoomChoosePresenter(this);
    }

    @Override
    public void initView() {
        // getIntExtra returns DEFAULT_CODE, which is 0, when the extra is absent. In that case
        // only a space whose id is 0 would be marked.
        spaceId = getIntent().getIntExtra("space_id", DEFAULT_CODE);
    }

    @Override
    public void initData() {
    }

    /**
     * Loads spaces for SessionManager.spaceId, not for the spaceId passed in.
     */
    @Override
    public void onAfterInit() {
        Observable<BaseResult<List<Space>>> spaces = ApiService.getSpaceList(SessionManager.spaceId);
        // The observer is handed to the presenter's addDisposable, so the request is released with
        // the presenter.
        RoomChooseSpacesObserver observer = new RoomChooseSpacesObserver(presenter);
        spaces.subscribe(observer);
        presenter.addDisposable(observer);
    }

    @Override
    public void initEvent() {
        // Index 0 is the left action area and index 1 is the function button. Both are limited to
        // one click per second.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new RoomChooseClickConsumer(this, 0));
        RxView.clicks(tvActionBarFunc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new RoomChooseClickConsumer(this, 1));
        rvRooms.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The list is indexed only when it has items. With an empty or missing list,
                // selectedSpace keeps whatever value it already had.
                if (!SessionManager.isListEmpty(presenter.spaces)) {
                    presenter.selectedSpace = presenter.spaces.get(i);
                }
                presenter.view.returnSpace(presenter.selectedSpace);
                Space selected = presenter.selectedSpace;
                // Updating the adapter's selected id and then calling notifyDataSetChanged rebinds
                // every row, so the mark moves to the tapped space.
                adapter.selectedSpaceId = selected.spaceId;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initActionBar() {
        tvActionBarTitle.setText(R.string.title_room_choose);
        // The function button is hidden, though it still gets its finish label.
        tvActionBarFunc.setVisibility(View.GONE);
        tvActionBarFunc.setText(R.string.btn_finish);
    }

    @Override
    public void showRooms(List<Space> rooms) {
        // Setup happens only on the first call, so the layout manager and the divider decoration
        // are added once. Later calls reuse the adapter and replace only its data.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRooms.setLayoutManager(layoutManager);
            rvRooms.addItemDecoration(ItemDividers.createDivider(context, R.color.divider_device, R.dimen.divider_height, true));
            adapter = new RoomChooseAdapter(rooms);
            adapter.selectedSpaceId = spaceId;
            rvRooms.setAdapter(adapter);
        } else {
            // Every refresh marks the id from the intent again, not the last tapped one.
            adapter.selectedSpaceId = spaceId;
            adapter.setNewData(rooms);
        }
    }

    @Override
    public void returnSpace(Space space) {
        // With a null space nothing happens and the screen stays open.
        if (space != null) {
            Intent result = new Intent();
            result.putExtra("space_id", space.spaceId);
            result.putExtra("space_name", space.spaceName);
            // The result code is 2, not RESULT_OK, so the caller has to check for 2 to read
            // space_id and space_name.
            setResult(2, result);
            finish();
        }
    }
}

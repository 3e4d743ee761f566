/*
 * Lists the user's families, lets them open one for renaming, make one the default, or delete one,
 * and reloads the list when a home event arrives. The presenter loads the spaces and calls back
 * showSpaceList, which builds or refreshes HomeListAdapter. Item and child clicks index
 * presenter.spaces by adapter position, so the presenter's list and the adapter's data must stay
 * in the same order. Set-default and delete requests are started here, and their subscribers are
 * handed to the presenter so it can dispose them. A home bus event only sets needRefresh, and the
 * reload happens in onResume.
 */
package com.oblatix.app.moudle.familymanage;

import com.jakewharton.rxbinding3.view.RxView;

import app.session.SessionManager;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;


import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.editspace.EditSpaceActivity;

import familymanage.DeleteSpaceMapper;
import familymanage.FamilyManagementClick;
import familymanage.FamilyManagementPresenter;
import familymanage.FamilyManagementView;
import familymanage.SetDefaultSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import client.ApiClient;

import org.greenrobot.eventbus.Subscribe;

import observer.RxTransformers;

import app.ui.DialogUtils;
import util.ItemDividers;
import app.ui.StringUtils;


public class FamilyManagementActivity extends BaseActivity<FamilyManagementPresenter> implements FamilyManagementView {

    public static final int DEFAULT_SPACE_TYPE = 0;

    @BindView(R.id.fl_actionbar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_actionbar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_actionbar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.rv_familys)
    public RecyclerView rvFamilys;
    @BindView(R.id.cl_add_home)
    public ConstraintLayout clAddHome;

    /**
     * Created on the first showSpaceList call and reused for every later list.
     */
    public HomeListAdapter adapter;
    /**
     * Not changed in this class, but it chooses the action-bar text and is copied into the
     * adapter's editMode on each list update.
     */
    public boolean manageMode;

    // set when a BusEvent of type 5 arrives; the list is reloaded in onResume
    public boolean needRefresh;

    @Override
    public void initView() {
        // Turns on event-bus delivery in the base class, and onReceive depends on it.
        eventBusEnabled = true;
    }

    @Override
    public void initData() {
        // Codes 1 to 3 cover the back frame, the manage button and the add-home row, and code 0 is
        // kept for the space chooser result.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new FamilyManagementClick(this, 1));
        RxView.clicks(tvActionBarFunc)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new FamilyManagementClick(this, 2));

        RxView.clicks(clAddHome)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new FamilyManagementClick(this, 3));

        rvFamilys.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes presenter.spaces directly, so an empty list is skipped
                // instead of throwing.
                if (!SessionManager.isListEmpty(presenter.spaces)) {
                    Space space = presenter.spaces.get(position);
                    Context context = presenter.view.getContext();
                    Intent intent = new Intent(context, EditSpaceActivity.class);
                    intent.putExtra("space", space);
                    // The editor opens in home mode, so it shows the family wording for the tapped
                    // space.
                    intent.putExtra("space_type", Space.SPACE_TYPE_HOME);
                    context.startActivity(intent);
                }
            }
        });
        rvFamilys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two ids that HomeListAdapter registers in convert can arrive here.
                if (view.getId() == R.id.cl_set_default) {
                    if (!SessionManager.isListEmpty(presenter.spaces)) {
                        Space space = presenter.spaces.get(position);
                        // A space that is already default sends no request, which matches its
                        // disabled checkbox.
                        if (!space.isDefault) {
                            presenter.view.showLoading();
                            int spaceId = space.spaceId;
                            Observable request;
                            synchronized (ApiService.class) {
                                JsonObject params = new JsonObject();
                                params.addProperty("spaceId", spaceId);
                                request = ApiClient.getService().setDefaultSpace(params).compose(RxTransformers.ioToMain);
                            }
                            // Adding the subscriber to the presenter ties the request's lifetime
                            // to the presenter.
                            SetDefaultSubscriber subscriber = new SetDefaultSubscriber(presenter);
                            request.subscribe(subscriber);
                            presenter.addDisposable(subscriber);
                        }
                    }

                } else if (view.getId() == R.id.tv_delete) {
                    if (!SessionManager.isListEmpty(presenter.spaces)) {
                        Space space = presenter.spaces.get(position);
                        presenter.view.showDeleteSpaceDialog(space);
                    }
                }
            }
        });
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(R.string.family_management);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(!manageMode ? R.string.management : R.string.finish);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_management;
    }

    @Override
    public void onAfterInit() {
        presenter.loadSpaces();
    }

    @Override
    public FamilyManagementPresenter createPresenter() {
        return new FamilyManagementPresenter(this);
    }

    @Override
    public void showSpaceList(List<Space> spaces) {
        // The first call sets up the layout manager, the divider and the adapter, while later
        // calls only swap the data and update edit mode, so reloads never stack extra dividers.
        if (null == adapter) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFamilys.setLayoutManager(mLayoutManager);
            rvFamilys.addItemDecoration(ItemDividers.createDivider(context, R.color.family_divider,
                    R.dimen.dp_1, false));

            adapter = new HomeListAdapter(spaces);
            adapter.editMode = manageMode;
            rvFamilys.setAdapter(adapter);
        } else {
            adapter.editMode = manageMode;
            adapter.setNewData(spaces);
        }
    }

    @Override
    public void showDeleteSpaceDialog(final Space space) {
        // A null space shows no dialog.
        if (null == space) {
            return;
        }
        DialogUtils.showConfirmDialog(context,
                StringUtils.getString(R.string.delete_family_confirm),
                StringUtils.getFormattedString(R.string.confirm_delete_this_family, space.spaceName),
                StringUtils.getString(R.string.confirm),
                StringUtils.getString(R.string.cancel),
                false, new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        presenter.view.showLoading();
                        // The delete request is registered with the presenter, and the dialog is
                        // dismissed straight away instead of waiting for the result.
                        presenter.addDisposable(ApiService.deleteSpace(space.spaceId, space.spaceName)
                                .subscribeWith(new DeleteSpaceMapper(presenter)));
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showSpaceChooser(List<Space> spaces) {
        // Whatever the user picks goes to FamilyManagementClick as code 0.
        DialogUtils.showSpacePicker(context, spaces, new FamilyManagementClick(this, 0));
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Events of other types are ignored, and this only marks the list as stale so the reload
        // waits until the screen resumes.
        if (event.eventType == BusEvent.EVENT_HOME) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Clearing the flag afterwards means one event, or several before resuming, causes
            // exactly one reload.
            presenter.loadSpaces();
            needRefresh = false;
        }
    }
}

/*
 * Lets the user rename a space passed in by the launching Intent, with the "space_type" extra
 * choosing family or room wording. initView reads the extras and copies the space and type into
 * the presenter. initData sends throttled clicks on four views, and every change to the name
 * field, to EditSpaceClick. initEvent fills the labels and prefills the name. initEvent shows the
 * strings that initView computes, so initView has to run first.
 */
package com.oblatix.app.moudle.editspace;

import com.jakewharton.rxbinding3.widget.RxTextView;

import com.jakewharton.rxbinding3.view.RxView;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Space;

import editspace.EditSpaceClick;
import editspace.EditSpacePresenter;
import editspace.EditSpaceView;

import java.util.concurrent.TimeUnit;

import app.ui.StringUtils;

public class EditSpaceActivity extends BaseActivity<EditSpacePresenter> implements EditSpaceView  {

    /**
     * Used when the Intent has no "space_type" extra, and 0 selects the family wording below.
     */
    public static final int DEFAULT_SPACE_TYPE = 0;

    @BindView(R.id.fl_actionbar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_actionbar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.tv_actionbar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.tv_space_name_title)
    public TextView tvSpaceNameTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.tv_delete_space)
    public TextView tvDeleteSpace;

    /**
     * Null when the Intent carries no "space" extra, in which case the presenter keeps its own
     * space and the name field starts empty.
     */
    public Space space;
    public int spaceType;
    public String titleText;
    public String nameTitleText;
    public String deleteText;

    @Override
    public void initView() {
        space = (Space) getIntent().getSerializableExtra("space");
        final int extraSpaceType = getIntent().getIntExtra("space_type", DEFAULT_SPACE_TYPE);
        // The chained assignment gives the activity and the presenter the same type value.
        spaceType = presenter.spaceType = extraSpaceType;
        // Only 0 picks the family strings, and any other value picks the space or room strings, so
        // 0 gives modify_family_name and 1 gives modify_space_name.
        titleText = StringUtils.getString(spaceType == 0 ? R.string.modify_family_name : R.string.modify_space_name);
        nameTitleText = StringUtils.getString(spaceType == 0 ? R.string.family_name : R.string.space_name);
        deleteText = StringUtils.getString(spaceType == 0 ? R.string.delete_family : R.string.delete_room);

        if(space != null){
            presenter.space = space;
        }
    }

    @Override
    public void initData() {
        // The second EditSpaceClick argument tells it which control fired: 0 is the left
        // action-bar frame, 1 the action-bar function text, 2 the delete text and 3 the clear
        // icon.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new EditSpaceClick(this,0));

        RxView.clicks(tvActionBarFunc)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new EditSpaceClick(this,1));

        RxView.clicks(tvDeleteSpace)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new EditSpaceClick(this,2));

        RxView.clicks(ivClear)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)//短时间重复点击屏蔽
                .subscribe(new EditSpaceClick(this,3));

        // Not throttled, so each edit reaches code 4, and RxBinding's textChanges also emits the
        // field's current text as soon as it is subscribed.
        RxTextView.textChanges(etName).subscribe(new EditSpaceClick(this,4));
    }

    @Override
    public void initEvent() {
        tvActionBarTitle.setText(titleText);
        tvSpaceNameTitle.setText(nameTitleText);
        tvDeleteSpace.setText(deleteText);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);
        if(space != null){
            etName.setText(space.spaceName);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_space;
    }

    @Override
    public EditSpacePresenter createPresenter() {
        return new EditSpacePresenter(this);
    }

}

/*
 * Fills each item_scene_list row from a Strategy, setting its icon, name, optional description,
 * common-scene tag and selected state. It also registers the status icon for child clicks, which
 * SceneFragment handles to open the detail screen.
 */
package com.oblatix.app.moudle.scene;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

import app.ui.ImageLoader;

public class SceneListAdapter extends BaseQuickAdapter {

    public SceneListAdapter(List data) {
        super(R.layout.item_scene_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to Strategy, so the list given to the constructor must hold only
        // Strategy objects.
        Strategy strategy = (Strategy) item;

        ImageView ivSceneIcon = (ImageView) helper.getView(R.id.iv_scene_icon);
        TextView tvSceneName = (TextView) helper.getView(R.id.tv_scene_name);
        TextView tvSceneIntro = (TextView) helper.getView(R.id.tv_scene_intro);
        TextView tvCommonScene = (TextView) helper.getView(R.id.tv_common_scene);
        ImageView ivSceneStatus = (ImageView) helper.getView(R.id.iv_scene_status);
        // This registration is what sends taps on the status icon to SceneFragment's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_scene_status);

        // 取得服务端生成的图片或者客户端指定的默认场景图标
        if (!TextUtils.isEmpty(strategy.iconImg)) {
            // An icon address sent with the strategy is preferred. If it is empty, a bundled icon
            // chosen from the scene name by Strategy.getIcon is used instead.
            ImageLoader.load(ivSceneIcon, strategy.iconImg, 4);
        } else {
            ivSceneIcon.setImageResource(Strategy.getIcon(strategy.name));
        }

        tvSceneName.setText(strategy.name);
        if (TextUtils.isEmpty(strategy.description)) {
            tvSceneIntro.setVisibility(View.GONE);
        } else {
            tvSceneIntro.setVisibility(View.VISIBLE);
            tvSceneIntro.setText(strategy.description);
        }

        tvCommonScene.setVisibility(strategy.isCommon() ? View.VISIBLE : View.GONE);
        // A status of exactly "0" puts both the row and the status icon in the selected state. Any
        // other value, including null, leaves both unselected.
        helper.itemView.setSelected(TextUtils.equals(strategy.status, "0"));
        ivSceneStatus.setSelected(TextUtils.equals(strategy.status, "0"));
    }
}

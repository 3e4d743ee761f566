/*
 * Binds Message items into item_message rows: icon, title, content, time and an unread dot. The
 * icon and the fallback title depend on the adapter-wide type field, not on the item, so every row
 * in one list shares them.
 */
package com.oblatix.app.moudle.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Message;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Message category used for every row's icon and fallback title. It must be set before rows
     * bind.
     */
    public int type;

    public MessageListAdapter(List<Message> data) {
        super(R.layout.item_message, data);
    }

    @Override public void convert(BaseViewHolder helper, Message item) {
        ImageView ivMessageIcon = helper.getView(R.id.iv_message_icon);
        TextView tvMessageTitle = helper.getView(R.id.tv_message_title);
        TextView tvMessageContent = helper.getView(R.id.tv_message_content);
        TextView tvMessageTime = helper.getView(R.id.tv_message_time);
        View vRedPoint = helper.getView(R.id.v_red_point);

        ivMessageIcon.setImageResource(Message.getIcon(type));
        // TextUtils.isEmpty treats null and "" alike, so a message with either gets the type's
        // default title.
        tvMessageTitle.setText(TextUtils.isEmpty(item.title) ? Message.getTitle(type) : item.title);

        tvMessageContent.setText(item.content);
        tvMessageTime.setText(item.createTime);

        // The dot is shown only for unread messages. Otherwise it is GONE, so a recycled row never
        // keeps a stale dot.
        if(item.isRead == Message.MESSAGE_ISREAD_FALSE) {
            vRedPoint.setVisibility(View.VISIBLE);
        } else {
            vRedPoint.setVisibility(View.GONE);
        }
    }
}

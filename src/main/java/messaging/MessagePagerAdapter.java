/*
 * Builds one MessageListFragment per entry of the activity's messageTypes and titles each tab with
 * Message.getTitle for that type.
 */
package messaging;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblatix.app.entity.vo.Message;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.app.moudle.message.MessageListFragment;

/**
 * One message list page per message type of the message center.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {
    public final MessageActivity activity;

    /**
     * behavior is passed straight to FragmentPagerAdapter.
     */
    public MessagePagerAdapter(MessageActivity activity, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from the activity on every call, so messageTypes must be set before
        // the pager first asks for it.
        return activity.messageTypes.length;
    }

    @Override
    public Fragment getItem(int position) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        // The type goes in as a fragment argument, so it is still there when the FragmentManager
        // re-creates the fragment.
        args.putInt("message_type", activity.messageTypes[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Message.getTitle(activity.messageTypes[position]);
    }
}

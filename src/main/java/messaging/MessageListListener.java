/*
 * Forwards the message list's pull-to-refresh and load-more callbacks to the fragment's presenter,
 * cast to MessageListPresenter. Refresh restarts at the first page for the fragment's messageType.
 */
package messaging;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblatix.app.moudle.message.MessageListFragment;

/**
 * The message list's paging: index 0 is pull-to-refresh, 1 is load-more.
 */
public final class MessageListListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The fragment's presenter and messageType are read at each callback, not at construction, so
     * their current values are used.
     */
    public final MessageListFragment fragment;
    public final int index;

    public MessageListListener(MessageListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onRefresh() {
        ((MessageListPresenter) fragment.presenter).loadMessages(fragment.messageType);
    }

    @Override
    public void onLoadMoreRequested() {
        ((MessageListPresenter) fragment.presenter).loadMore();
    }
}

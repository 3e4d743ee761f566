/*
 * Shows one message category in a pull-to-refresh list with load-more. The category comes from the
 * "message_type" argument, defaulting to 1. The presenter loads messages and calls back
 * showMessages, which builds the list the first time and later replaces its data; load-more
 * results arrive through the three load-more callbacks. Tapping an unread message sends a
 * mark-read request, and the presenter keeps its subscription. Refresh and load-more both use
 * MessageListListener, with index 0 and 1.
 */
package com.oblatix.app.moudle.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import io.reactivex.Observable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiService;


import base.BaseFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Message;

import java.util.List;

import messaging.MarkReadCallback;
import messaging.MessageListListener;
import messaging.MessageListPresenter;
import messaging.MessageListView;

import client.ApiClient;

import observer.RxTransformers;

import app.session.SessionManager;


public class MessageListFragment extends BaseFragment<MessageListPresenter> implements MessageListView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Category taken from the arguments. It is passed to loadMessages and copied into the
     * adapter's type.
     */
    public int messageType;

    @BindView(R.id.rv_messages)    public RecyclerView     rvMessages;
    @BindView(R.id.srl_content)    public SwipeRefreshLayout srlContent;
    public MessageListAdapter messageAdapter;

    @Override public void initData() {
        messageType = getArguments().getInt("message_type", 1);
    }

    @Override public void initView() {
        srlContent.setColorSchemeResources(R.color.glory);
    }

    @Override public void initEvent() {
        // The touch listener sits on the RecyclerView, so it works even before an adapter exists.
        // The tap position indexes presenter.messages, so the adapter must show that list in the
        // same order.
        rvMessages.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no messages, a tap does nothing.
                if (!SessionManager.isListEmpty(presenter.messages)) {
                    Message message = presenter.messages.get(position);
                    // Taps on messages already read send no request.
                    if (message.isRead == Message.MESSAGE_ISREAD_FALSE) {
                        presenter.view.showLoading();
                        // The request type comes from the presenter's messageType, not from this
                        // fragment's field.
                        int type = presenter.messageType;
                        int[] ids = new int[1];
                        ids[0] = message.id;
                        Observable observable;
                        // 标记已读的请求参数
                        synchronized (ApiService.class) {
                            // Example body for id 17 and type 2: projectSpaceId set to the
                            // session's space id, type 2, and ids [17].
                            JsonObject params = new JsonObject();
                            params.addProperty("projectSpaceId", SessionManager.spaceId);
                            params.addProperty("type", type);
                            JsonArray idArray = new JsonArray();
                            for (int i = 0; i < 1; i++) {
                                Integer id = ids[i];
                                // The id comes from an int, so the JsonNull.INSTANCE branch is never taken
                                // here.
                                idArray.add(id == null ? JsonNull.INSTANCE : new JsonPrimitive(id));
                            }
                            params.add("ids", idArray);
                            observable = ApiClient.getService().readMessages(params).compose(RxTransformers.ioToMain);
                        }
                        // The callback is subscribed and then given to the presenter, so it is
                        // disposed together with the presenter's other subscriptions.
                        MarkReadCallback callback = new MarkReadCallback(presenter);
                        observable.subscribe(callback);
                        presenter.addDisposable(callback);
                    }
                }
            }
        });

        // Refresh uses index 0, and load-more, set in initListview, uses index 1.
        srlContent.setOnRefreshListener(new MessageListListener(this, DEFAULT_INDEX));
    }

    @Override public void loadData() {
        presenter.loadMessages(messageType);
    }

    @Override public void onLoadMoreComplete() {
        // The adapter exists only after the first showMessages, so load-more callbacks that arrive
        // earlier are ignored.
        if(messageAdapter != null) {
            messageAdapter.loadMoreComplete();
        }
    }

    @Override public void onLoadMoreFailed() {
        if(messageAdapter != null) {
            messageAdapter.loadMoreFail();
        }
    }

    @Override public void onLoadMoreEnd() {
        if(messageAdapter != null) {
            messageAdapter.loadMoreEnd();
        }
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override public MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override public void showMessages(List<Message> messages) {
        // The first result builds the list and adapter. Later results, such as a refresh, replace
        // the adapter's data.
        if(messageAdapter == null) {
            initListview(messages);
        } else {
            messageAdapter.setNewData(messages);
        }
    }

    @Override public void hideRefresh() {
        super.hideRefresh();
        // Stops the refresh indicator only while the view is bound and refreshing.
        if(srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }

    private void initListview(List<Message> messages) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMessages.setLayoutManager(layoutManager);
        messageAdapter = new MessageListAdapter(messages);
        // The type is set before setAdapter so the first rows bind with the right icon and title.
        messageAdapter.type = messageType;
        messageAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Turns off load-more when the first page of rows does not fill the list.
        messageAdapter.disableLoadMoreIfNotFullPage(rvMessages);
        rvMessages.setAdapter(messageAdapter);
        messageAdapter.setOnLoadMoreListener(new MessageListListener(this,
                DEFAULT_INDEX + 1), rvMessages);
    }
}

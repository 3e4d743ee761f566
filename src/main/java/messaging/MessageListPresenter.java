/*
 * Each request sends the home's spaceId, the type, the page number and PAGE_SIZE. The observer
 * merges the answer into the one shared messages list and hands the view that whole list. pageNum
 * advances only on success, and a page shorter than PAGE_SIZE tells the view there is nothing
 * more.
 */
package messaging;

import mvp.BasePresenter;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.Message;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager;
import client.ApiClient;
import network.ApiObserver;
import observer.RxTransformers;

/**
 * The messages of one type, newest first, a page at a time: loadMessages starts over at the first
 * page, loadMore appends the next one.
 */
public class MessageListPresenter extends BasePresenter<MessageListView> {
    public static final int PAGE_SIZE = 10;

    public final List<Message> messages = new ArrayList<>();
    public int messageType;
    /**
     * The last page that loaded successfully; 0 before the first success.
     */
    public int pageNum;

    public MessageListPresenter(MessageListView view) {
        super(view);
    }

    public void loadMessages(int type) {
        // The type is stored so that later loadMore calls ask for the same type.
        messageType = type;
        request(1);
    }

    public void loadMore() {
        // A failed load-more leaves pageNum unchanged, so the next attempt asks for the same page
        // again.
        request(pageNum + 1);
    }

    private void request(final int page) {
        JsonObject params = new JsonObject();
        params.addProperty("projectSpaceId", SessionManager.spaceId);
        params.addProperty("type", messageType);
        params.addProperty("pageNum", page);
        params.addProperty("pageSize", PAGE_SIZE);
        // Passing true makes ApiObserver toast the error message before onApiError runs.
        ApiObserver<BaseResult<List<Message>>> observer = new ApiObserver<BaseResult<List<Message>>>(true) {
            @Override
            public void onSuccess(BaseResult<List<Message>> result) {
                // Null data is treated as an empty page, which ends paging below.
                List<Message> list = result.data == null ? new ArrayList<>() : result.data;
                // The first page replaces the list instead of appending to it; this is how a
                // refresh drops old rows.
                if (page == 1) {
                    messages.clear();
                }
                messages.addAll(list);
                pageNum = page;
                view.showMessages(messages);
                view.hideRefresh();
                // With PAGE_SIZE 10, a page of 10 rows keeps load-more open, and 4 or 0 rows end
                // it. A full last page therefore needs one more, empty, request before paging
                // ends.
                if (list.size() < PAGE_SIZE) {
                    view.onLoadMoreEnd();
                } else {
                    view.onLoadMoreComplete();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideRefresh();
                // A first-page failure only stops the refresh indicator; a later page also marks
                // the load-more as failed.
                if (page > 1) {
                    view.onLoadMoreFailed();
                }
            }
        };
        ApiClient.getService().getMessages(params).compose(RxTransformers.ioToMain).subscribe(observer);
        // Registering the observer lets clearDisposables stop a response that is still pending.
        addDisposable(observer);
    }
}

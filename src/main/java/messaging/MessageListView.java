/*
 * The calls MessageListPresenter makes: the whole accumulated list, then one load-more outcome.
 */
package messaging;

import com.oblatix.app.entity.vo.Message;

import java.util.List;

import mvp.BaseView;

public interface MessageListView extends BaseView {
    void showMessages(List<Message> messages);

    void onLoadMoreComplete();

    void onLoadMoreFailed();

    void onLoadMoreEnd();

    void loadData();
}

/*
 * Presenter for the message center; it adds nothing to BasePresenter.
 */
package messagecenter;

import mvp.BasePresenter;

import messaging.MessageView;

public class MessagePresenter extends BasePresenter<MessageView> {
    public MessagePresenter(MessageView view) {
        super(view);
    }
}

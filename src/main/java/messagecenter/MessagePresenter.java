package messagecenter;

import androidx.viewpager2.widget.d_2;

import messaging.MessageView;

public class MessagePresenter extends d_2<MessageView> {
    public MessagePresenter(MessageView view) {
        super(view);
    }
}

/*
 * Receivers sit in a public list that callers edit directly; dispatch calls them in list order.
 */
package callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import message.PushCommandWithData;

/**
 * The receivers of push data messages; dispatch hands a message to each of them.
 */
public class PushCallbackHolder {
    public interface Receiver {
        void onReceive(Context context, PushCommandWithData command);
    }

    public final List<Receiver> receivers = new ArrayList<>();

    public void dispatch(Context context, PushCommandWithData command) {
        // Iterates over a copy, so a receiver that adds or removes receivers while handling a
        // message causes no ConcurrentModificationException.
        for (Receiver receiver : new ArrayList<>(receivers)) {
            receiver.onReceive(context, command);
        }
    }
}

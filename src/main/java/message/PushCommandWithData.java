/*
 * A push payload holding a command code and a content string; getType reports its fixed type code.
 */
package message;

import com.oblatix.app.callback.BaseCallback;

/**
 * A push message that carries data for the app (type 4103).
 */
public class PushCommandWithData extends BaseCallback {
    public int command;
    public String content;

    @Override
    public int getType() {
        return 4103;
    }
}

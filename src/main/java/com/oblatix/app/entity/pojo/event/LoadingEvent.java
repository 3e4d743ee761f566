/*
 * Event holding a single show flag, set once in the constructor.
 */
package com.oblatix.app.entity.pojo.event;

public class LoadingEvent {
    public boolean show;

    public LoadingEvent(boolean show) {
        this.show = show;
    }
}

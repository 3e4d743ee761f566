/*
 * Generic event with an int eventType, one of the EVENT_ constants, and an optional typed payload
 * in eventData. The type code says which kind of event it is, and eventData carries the data that
 * goes with it.
 */
package com.oblatix.app.entity.pojo.event;

public class BusEvent<T> {
    public static final int EVENT_DEVICE = 0;
    public static final int EVENT_SPACE = 1;
    public static final int EVENT_STRATEGY = 2;
    public static final int EVENT_COMMON_STRATEGY = 3;//常用场景
    public static final int EVENT_CLOSE = 4;//关闭所有页面
    public static final int EVENT_HOME = 5;//回到首页
    public static final int EVENT_PROFILE = 6;//回到我的页面

    public static final int EVENT_CALL_ERROR = -1;

    /**
     * 事件类型
     */
    public int eventType;

    /**
     * 事件携带的数据
     */
    public T eventData;

    /**
     * Type-only event; eventData stays null.
     */
    public BusEvent(int eventType) {
        this.eventType = eventType;
    }

    public BusEvent(int eventType, T eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }
}

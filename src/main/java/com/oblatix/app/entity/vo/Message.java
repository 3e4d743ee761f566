/*
 * Message record plus static lookups that map a message type to an icon and a title; the record
 * has no type field, so the type is passed in separately.
 */
package com.oblatix.app.entity.vo;

import com.oblatix.app.R;

public class Message {
    public static final int MESSAGE_TYPE_SYS = 1;//系统信息
    public static final int MESSAGE_TYPE_WARN = 2;//报警信息
    public static final int MESSAGE_TYPE_ACTION_RECORD = 3;//操作记录信息

    /**
     * createTime : 2021-01-26 16:21:28
     * id : 8
     * title : 操作记录
     * content : 打开设备“厨房灯带”
     * isRead : 1
     */
    
    public static int MESSAGE_ISREAD_FALSE = 0;
    public static int MESSAGE_ISREAD_TRUE = 1;

    public String createTime;
    public int id;
    public String title;
    public String content;
    /**
     * Holds MESSAGE_ISREAD_FALSE or MESSAGE_ISREAD_TRUE.
     */
    public int isRead;

    // 返回消息图标的 drawable 资源 id
    public static int getIcon(int messageType) {
        // Only types 3 and 2 have their own icons; MESSAGE_TYPE_SYS and any unknown number share
        // the system icon.
        switch (messageType) {
            case MESSAGE_TYPE_ACTION_RECORD:
                return R.drawable.ic_message_action;
            case MESSAGE_TYPE_WARN:
                return R.drawable.ic_message_warn;
            default:
                return R.drawable.ic_message_system;
        }
    }

    /**
     * Same mapping as getIcon: 3 and 2 get their own titles, and anything else gets the system
     * title.
     */
    public static String getTitle(int messageType) {
        switch (messageType) {
            case MESSAGE_TYPE_ACTION_RECORD:
                return "操作记录";
            case MESSAGE_TYPE_WARN:
                return "报警消息";
            default:
                return "系统消息";
        }
    }
}

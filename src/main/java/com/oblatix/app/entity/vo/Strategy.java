/*
 * Strategy record with static lookups for trigger-type labels and scene icons. Trigger type,
 * status and the common flag are numeric codes kept as strings, so every comparison goes through
 * TextUtils.equals on text, and a null field simply fails to match. clone produces a shallow copy
 * that shares every reference-typed field with the original.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import java.io.Serializable;

import app.ui.StringUtils;
import com.oblatix.app.R;

public class Strategy implements Cloneable, Serializable {
    /**
     * Codes are compared as text, so "01" or " 1" would not match TRIGGER_TYPE_AUTO.
     */
    public static final String TRIGGER_TYPE_MANUAL = "0";
    public static final String TRIGGER_TYPE_AUTO = "1";
    public static final String TRIGGER_TYPE_CONDITION = "2";

    public static final String STRATEGY_STATUS_ON = "0";//启用
    public static final String STRATEGY_STATUS_OFF = "1";//禁用

    public static final String STRATEGY_IS_COMMON_TRUE = "1";
    public static final String STRATEGY_IS_COMMON_FALSE = "0";

    /**
     * hiddernInTerminal : null
     * isCommonly : 0
     * isBackup : null
     * createTime : 2021-01-04 16:35:28
     * updateTime : null
     * spaceId : 1
     * spaceName : 我的家
     * userId : null
     * strategyId : 32
     * name : 中央空调控制策略
     * description : 中央空调控制策略
     * iconUrl : null
     * iconImg : live
     * remark : null
     * thirdStrategyId : null
     * rootSpaceId : null
     * spaceIdList : null
     * sortNo : null
     * parentStrategyName : null
     * isRepeat : null
     * repeatNum : null
     * strategyType : 3
     * triggerType : 0
     * status : 0
     * detail : null
     * isEnable : null
     * parentStrategyId : null
     * tagName : null
     * projectId : null
     * type : null
     */
    public Object hiddernInTerminal;
    public Object isBackup;
    public Object createTime;
    public Object updateTime;
    /**
     * Holds STRATEGY_IS_COMMON_TRUE or STRATEGY_IS_COMMON_FALSE as text; isCommon reads it.
     */
    public String isCommonly;
    public String sourceType;
    public int spaceId;
    public String spaceName;
    public Object userId;
    public Integer strategyId;
    public String name;
    public String description;
    public Object iconUrl;
    public String iconImg;
    public Object remark;
    public Object thirdStrategyId;
    public Object rootSpaceId;
    public Object spaceIdList;
    public Object sortNo;
    public Object parentStrategyName;
    public Object isRepeat;
    public Object repeatNum;
    public String strategyType;
    public String triggerType;
    public String status;
    public Object detail;
    public Object isEnable;
    public Object parentStrategyId;
    public Object tagName;
    public Object projectId;
    public Object type;
    
    /**
     * Returns the automatic label for "1", the condition label for "2", and the manual label for
     * "0", null or any other value.
     */
    public static String getTriggerTypeName(String triggerType) {
        if (TextUtils.equals(triggerType, Strategy.TRIGGER_TYPE_AUTO)) {
            return "自动";
        } else if (TextUtils.equals(triggerType, Strategy.TRIGGER_TYPE_CONDITION)) {
            return "条件触发";
        }
        return "手动";
    }

    // 按场景名称匹配 string 资源，返回对应图标的 drawable 资源 id
    public static int getIcon(String strategyName) {
        // Compares the name with the text of the go_home, leave_home, all_on and all_off string
        // resources, so only an exact match gets a special icon; a renamed scene falls back to the
        // default icon.
        if (TextUtils.equals(strategyName, StringUtils.getString(R.string.go_home))) {
            return R.drawable.ic_scene_go_home;
        } else if (TextUtils.equals(strategyName, StringUtils.getString(R.string.leave_home))) {
            return R.drawable.ic_scene_leave_home;
        } else if (TextUtils.equals(strategyName, StringUtils.getString(R.string.all_on))) {
            return R.drawable.ic_scene_all_on;
        } else if (TextUtils.equals(strategyName, StringUtils.getString(R.string.all_off))) {
            return R.drawable.ic_scene_all_off;
        } else {
            return R.drawable.ic_scene_default;
        }
    }

    /**
     * True only for exactly "1"; "0", null or any other text gives false.
     */
    public boolean isCommon() {
        return TextUtils.equals(isCommonly, Strategy.STRATEGY_IS_COMMON_TRUE);
    }

    /**
     * Since the class implements Cloneable, Object.clone does not throw here; the copy is shallow,
     * so Object fields such as detail and spaceIdList still point to the same instances as the
     * original.
     */
    @Override
    public Object clone() {
        Strategy strategy = null;
        try {
            strategy = (Strategy) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return strategy;
    }
}

/*
 * Sensor condition for a strategy trigger: an attribute code, a comparison operator and a
 * numberValue or changeTo value. Its fields are boxed types, so any of them may be null.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class StrategyTriggerSensor implements Serializable {
    /**
     * By getOperatorDesc's labels, mt and me are greater-than and greater-or-equal, lt and le are
     * less-than and less-or-equal, and eq is equal.
     */
    public static final String OPERATOR_MT = "mt";
    public static final String OPERATOR_ME = "me";
    public static final String OPERATOR_LT = "lt";
    public static final String OPERATOR_LE = "le";
    public static final String OPERATOR_EQUAL = "eq";

    /**
     * attrCode : stopAll
     * attrName : null
     * id : null
     * numberValue : null
     * entityId : 18
     * changeTo : to
     * entityType : null
     * attrType : 0
     * strategyId : 1
     * operator : eq
     * attrId : null
     */

    public String attrCode;
    public String attrName;
    public Integer id;
    public Double numberValue;
    public Integer entityId;
    public String changeTo;
    public Object entityType;
    public Integer attrType;
    public Integer strategyId;
    public String operator;
    public String attrId;

    /**
     * Returns the Chinese label for an operator code; null, empty or any unknown code, including a
     * different case such as "EQ", gives an empty string.
     */
    public static String getOperatorDesc(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return "";
        }
        switch (operator) {
            case StrategyTriggerSensor.OPERATOR_EQUAL:
                return "等于";
            case StrategyTriggerSensor.OPERATOR_LT:
                return "小于";
            case StrategyTriggerSensor.OPERATOR_LE:
                return "小于等于";
            case StrategyTriggerSensor.OPERATOR_MT:
                return "大于";
            case StrategyTriggerSensor.OPERATOR_ME:
                return "大于等于";
        }
        return "";
    }
}

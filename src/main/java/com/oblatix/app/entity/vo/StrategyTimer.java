package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Month and day come as strings, as in the sample ("6"). The nullable fields are left as Object.
 */
public class StrategyTimer implements Serializable {

    /**
     * beginTime : 2020-12-08 08:32:56
     * effectBeginTime : null
     * createTime : 2020-12-08 08:32:56
     * endTime : null
     * userId : null
     * times : []
     * strategyId : 1
     * timerType : null
     * effectEndTime : null
     * month : 6
     * day : 6
     * jobId : 213370
     * intervalsType : null
     * triggerRule : null
     * intervalsValue : null
     */

    public String beginTime;
    public String effectBeginTime;
    public String createTime;
    public String endTime;
    public Object userId;
    public Integer strategyId;
    public String timerType;
    public String effectEndTime;
    public String month;
    public String day;
    public String jobId;
    public Object intervalsType;
    public Object triggerRule;
    public Object intervalsValue;
    /**
     * The sample sends an empty list.
     */
    public List<Times> times;
}

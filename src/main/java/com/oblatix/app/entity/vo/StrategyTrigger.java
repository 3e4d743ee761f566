package com.oblatix.app.entity.vo;

import java.io.Serializable;

/**
 * Boxed ids may be null. Unboxing them into int throws NullPointerException.
 */
public class StrategyTrigger implements Serializable {

    /**
     * createTime : 2020-12-06 15:35:28
     * spaceId : 1
     * brandId : 1
     * entityId : 1
     * strategyId : 1
     * typeId : 1
     * spaceName : null
     * triggerId : 1
     * entityCode : null
     * deviceTypeName : null
     * entityName : null
     */

    public String createTime;
    public Integer spaceId;
    public Integer brandId;
    public Integer entityId;
    public Integer strategyId;
    public Integer typeId;
    public String spaceName;
    public Integer triggerId;
    public String entityCode;
    public String deviceTypeName;
    public String entityName;

    /**
     * Local selection flag. It is not part of the response fields shown in the sample.
     */
    public boolean hasSelected;
}

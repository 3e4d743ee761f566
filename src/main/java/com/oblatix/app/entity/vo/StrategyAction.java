/*
 * Device action inside a strategy: entity, brand, space and its list of ActionAttrs. spaceId is a
 * String here, while Space and Strategy use int.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

public class StrategyAction implements Serializable {
    /**
     * spaceId : 18
     * brandId : 1
     * entityId : 74
     * strategyId : 1
     * spaceName : 接待厅
     * attrs : [{"attributeCode":"color","specs":"#ff0000","sequence":0}]
     */

    public String spaceId;
    public int brandId;
    public int entityId;
    public Integer strategyId;
    public String spaceName;
    public List<ActionAttrs> attrs;
}

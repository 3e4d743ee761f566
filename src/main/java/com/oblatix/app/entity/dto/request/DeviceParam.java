/*
 * One device's control entry, holding its ids, type code, entity code, source platform and
 * attribute list.
 */
package com.oblatix.app.entity.dto.request;

import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

public class DeviceParam {
    public int entityId;
    public String sourcePlatForm;
    public String typeCode;
    public String entityCode;

    public List<DeviceAttr> attributesEntities;
}

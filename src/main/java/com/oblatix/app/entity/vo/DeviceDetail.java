/*
 * Serializable detail record for one device: entity ids and code, type, brand and space ids,
 * topics, status and its attribute list. Compared with Device, the attribute list is named
 * attributes rather than attributesEntities and the platform field is sourcePlatForm rather than
 * sourcePlatform, so the two classes do not share these field names. Its Object-typed fields must
 * hold Serializable values if it is serialized.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

public class DeviceDetail implements Serializable {
    public int entityId;
    public String entityName;
    public String entityCode;
    public String typeCode;
    public Object tag;
    public Object groupType;
    public int typeId;
    public String typeName;
    public Object homologyId;
    public String iconUrl;
    public Object userId;
    public int brandId;
    public int spaceId;
    public int channel;
    public Object projectSpaceId;
    public String spaceName;
    public int rootSpaceId;
    public int parentId;
    public int status;
    public String panType;
    public String createTime;
    public String updateTime;
    public String statTopic;
    public String comdTopic;
    public Object latitude;
    public Object longitude;
    public boolean show;
    public Object updateUrl;
    public Object version;
    public Object versionUpdateTime;
    public Object nextUpdateTime;
    public String diff;
    public Object mode;
    public Object level;
    public Object communicationChannel;
    public Object activationTime;
    public List<DeviceAttr> attributes;
    public String sourcePlatForm;
}

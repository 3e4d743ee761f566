/*
 * Request fields for a space: id, name, parent space id and orderShow.
 */
package com.oblatix.app.entity.dto.request;

public class SpaceParam {
    public int spaceId;
    public String spaceName;
    public int parentSpaceId;
    public int orderShow;
}

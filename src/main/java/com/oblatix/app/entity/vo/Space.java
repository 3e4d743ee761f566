/*
 * Space record whose identity is its spaceId alone, so lookups in hash-based collections find it
 * by id.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class Space implements Serializable {
    public static final int SPACE_TYPE_HOME = 0;
    public static final int SPACE_TYPE_ROOM = 1;

    /**
     * create_time : 2020-12-07 10:01:23
     * spaceId : 1
     * spaceName : 我的家
     * orderShow : 1
     * deviceCount : 15
     * isDefault : true
     */

    public String create_time;
    public int spaceId;
    public String spaceName;
    public int orderShow;
    public int deviceCount;
    public boolean isDefault;

    /**
     * Names, counts and flags are ignored: two Spaces with equal spaceId are equal, and an
     * instance of a different class never is.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Space other = (Space) obj;
        return this.spaceId == other.spaceId;
    }

    @Override
    public int hashCode() {
        return spaceId;
    }
}

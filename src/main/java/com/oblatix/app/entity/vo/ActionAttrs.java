/*
 * Plain serializable holder with public fields and no accessors; callers read and write the fields
 * directly.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

/**
 * One attribute value a scene sets on a device, e.g. attrCode "state" with attrValue "on".
 */
public class ActionAttrs implements Serializable {
    public String attrCode;
    public String attrValue;
}

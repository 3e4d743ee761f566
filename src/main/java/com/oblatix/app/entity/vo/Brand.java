/*
 * Serializable brand record with an id, name and code; its Object-typed fields must hold
 * Serializable values if a Brand is serialized.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class Brand implements Serializable  {

    public Object createTime;
    public Object createUser;
    public Object updateTime;
    public Object updateUser;
    public int id;
    public String brandName;
    public String brandCode;
    public Object brandCodes;
    public Object status;
    public Object protocolType;
    public Object remark;
}

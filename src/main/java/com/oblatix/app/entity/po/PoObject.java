package com.oblatix.app.entity.po;

/**
 * Has no fields or methods; it only carries the description below.
 */
public class PoObject {
    /*
     * PO=persistant object，数据库映射对象。
     * 这个对象类似于之前的EntityBean. 一般情况下PO的属性数应该和字段数保持一致。
     * */
}

package com.oblatix.app.entity.dto;

/**
 * Has no fields or methods; it only carries the description below.
 */
public class DtoObject {
    /*
    Dto(Data Transfer Object) 数据传输对象，
    将传输的数据封装在一个对象中，在通信过程中作为一个整体传输，
    这样的对象就叫做数据传输对象。
    * */
}

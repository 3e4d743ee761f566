/*
 * Generic response envelope holding a message, a numeric retcode and a typed data payload.
 */
package com.oblatix.app.entity.dto.response;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {
    /**
     * msg : 成功
     * data : {}
     * retcode : 0
     */

    public String msg;
    public int retcode;
    public T data;
}

/*
 * Runtime exception built from a failed BaseResult. It copies retcode and msg for code() and
 * msg(), and stores data serialized with SessionManager.toJson in dataJson.
 */
package com.oblatix.app.protocol.exception;

import app.session.SessionManager;

import com.oblatix.app.entity.dto.response.BaseResult;

/**
 * 异常：服务器返回异常，接口请求失败
 */
public class ApiException extends RuntimeException {

    private String dataJson;
    private int code;
    private String msg;

    public ApiException(BaseResult result) {
        dataJson = SessionManager.toJson(result.data);
        code = result.retcode;
        msg = result.msg;
    }

    public int code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}

/*
 * Runtime exception built from a BaseResult. It keeps retcode and msg for code() and msg(), and
 * stores the data serialized by SessionManager.toJson in dataJson.
 */
package com.oblatix.app.protocol.exception;

import app.session.SessionManager;

import com.oblatix.app.entity.dto.response.BaseResult;

public class TokenInvalidExcetion extends RuntimeException {

    private String dataJson;
    private int code;
    private String msg;

    public TokenInvalidExcetion(BaseResult result) {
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

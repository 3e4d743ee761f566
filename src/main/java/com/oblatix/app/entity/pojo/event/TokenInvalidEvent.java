/*
 * Event carrying a message that is set once and read through msg().
 */
package com.oblatix.app.entity.pojo.event;

public class TokenInvalidEvent {

    private String msg;

    public TokenInvalidEvent(String msg) {
        this.msg = msg;
    }

    public String msg() {
        return msg;
    }
}

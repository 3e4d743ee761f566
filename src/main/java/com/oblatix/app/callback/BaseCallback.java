/*
 * Each subclass fixes one type code in getType.
 */
package com.oblatix.app.callback;

/**
 * A push message or command result; getType tells which (4103 data message, 4105 command result).
 */
public abstract class BaseCallback {
    public abstract int getType();
}

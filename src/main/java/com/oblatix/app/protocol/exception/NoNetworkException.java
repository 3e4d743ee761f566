package com.oblatix.app.protocol.exception;

/**
 * 异常：无网络连接，接口请求失败
 */
public class NoNetworkException extends RuntimeException {

}

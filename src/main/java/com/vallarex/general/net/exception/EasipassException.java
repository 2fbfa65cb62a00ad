/*
 * Wraps the original failure as its cause; AsyncBaseRequest passes it to onFailure.
 */
package com.vallarex.general.net.exception;

/**
 * 请求或解析失败
 */
public class EasipassException extends Exception {
    public EasipassException(Throwable cause) {
        super(cause);
    }
}

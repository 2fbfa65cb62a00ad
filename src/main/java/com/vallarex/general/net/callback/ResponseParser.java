/*
 * Turns the raw response text, which may be null, into a result object.
 */
package com.vallarex.general.net.callback;

/**
 * 把响应内容解析成结果
 */
public interface ResponseParser {
    Object parseResponse(String response);
}

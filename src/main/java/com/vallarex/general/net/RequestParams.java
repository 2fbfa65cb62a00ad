/*
 * Adds the API method name, and optionally a gzip value, to a request parameter map.
 */
package com.vallarex.general.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求参数：接口名放在 "method"
 */
public class RequestParams {

    public static Map<String, String> buildParams(Map<String, String> params, String method) {
        // Works in place: a given map is changed and returned, and null is replaced by a new
        // HashMap; an existing "method" entry is overwritten.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("method", method);
        return params;
    }

    public static Map<String, String> buildParamsWithGzip(Map<String, String> params, String method, String gzip) {
        params = buildParams(params, method);
        params.put("gzip", gzip);
        return params;
    }
}

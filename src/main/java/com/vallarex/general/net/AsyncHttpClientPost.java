/*
 * Request whose response is a UTF-8 form POST of params to url through the shared HttpHelper; a
 * failed or non-200 post hands null to the parser.
 */
package com.vallarex.general.net;

import com.vallarex.general.net.callback.ResponseListener;
import com.vallarex.general.net.callback.ResponseParser;

import java.util.Map;

/**
 * 以表单 POST 取得响应的异步请求
 */
public class AsyncHttpClientPost extends AsyncBaseRequest {

    public AsyncHttpClientPost(String url, Map<String, String> params, ResponseParser parser, ResponseListener listener) {
        super(url, params, parser, listener);
    }

    @Override
    protected String getResponse() {
        return HttpHelper.getInstance().post(url, params);
    }
}

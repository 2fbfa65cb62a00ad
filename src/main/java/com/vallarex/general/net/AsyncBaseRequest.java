/*
 * Base for background requests: a subclass supplies only getResponse, and run chains that to the
 * parser and the listener on whatever thread executes it, such as HttpRequestManager's pool.
 */
package com.vallarex.general.net;

import com.vallarex.framework.util.LogUtil;
import com.vallarex.general.net.callback.ResponseListener;
import com.vallarex.general.net.callback.ResponseParser;
import com.vallarex.general.net.exception.EasipassException;

import java.util.Map;

/**
 * 异步请求：取得响应，交给 parser 解析，结果交给 listener（可为 null）
 */
public abstract class AsyncBaseRequest implements Runnable {
    protected final String url;
    protected final Map<String, String> params;
    private final ResponseParser parser;
    private final ResponseListener listener;

    protected AsyncBaseRequest(String url, Map<String, String> params, ResponseParser parser, ResponseListener listener) {
        this.url = url;
        this.params = params;
        this.parser = parser;
        this.listener = listener;
    }

    /**
     * May return null (HttpHelper.post does on failure); the parser receives that null as is and
     * must cope with it.
     */
    protected abstract String getResponse();

    @Override
    public void run() {
        try {
            Object result = parser.parseResponse(getResponse());
            // Listener calls happen on the worker thread, not on the main thread.
            if (listener != null) {
                listener.onSuccess(result);
            }
        } catch (Exception e) {
            LogUtil.error(" request errors :" + url + "---" + e);
            if (listener != null) {
                listener.onFailure(new EasipassException(e));
            }
        }
    }
}

/*
 * Hook for changing the Apache client or POST before sending; the base class does nothing.
 */
package com.vallarex.analytics.http;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 发送前配置请求，默认不做修改；调用方可传入自己的子类
 */
public class HttpRequester {
	public void configure(DefaultHttpClient client, HttpPost request) {
	}
}

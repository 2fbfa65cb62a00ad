/*
 * Sends form-encoded POST requests through one lazily created shared instance and reports only
 * whether the server answered with status 200. post builds a new DefaultHttpClient for each call
 * and encodes the map as UTF-8 form fields. It then applies the connect and read timeouts to the
 * request and lets an HttpRequester adjust both client and request. The request runs synchronously
 * on the caller's thread, and the client's connection manager is shut down after every call.
 */
package com.vallarex.analytics.http;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public class HttpSender {
	/**
	 * 单例对象
	 */
	private static HttpSender instance;
	/**
	 * 线程池
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	/** 连接超时默认 */
	protected int connectTimeout = 60000;

	/** Socket读取超时默认 */
	protected int socketTimeout = 60 * 1000;

	/**
	 * Synchronized so that two threads making the first call at the same time cannot create two
	 * instances; every later call returns the same object.
	 */
	public static synchronized HttpSender getInstance() {
		if (instance == null) {
			instance = new HttpSender();
		}
		return instance;
	}

	/**
	 * shutdown
	 * @param httpClient httpClient对象
	 */
	private void shutdownClient(DefaultHttpClient httpClient) {
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * With no extra arguments a default HttpRequester is created. Otherwise the first argument
	 * must be an HttpRequester and any further arguments are ignored: post(url, map, myRequester)
	 * uses myRequester, while post(url, map, "x") throws IllegalArgumentException.
	 */
	public HttpRequester getRequester(Object... args) {
		HttpRequester requester = null;
		if (args == null || args.length == 0) {
			requester = new HttpRequester();
		} else {
			if (args.length > 0) {
				if (args[0] instanceof HttpRequester) {
					requester = (HttpRequester) args[0];
				} else {
					throw new IllegalArgumentException(
							"Http request need a HttpRequester param in the first");
				}
			}

		}
		return requester;
	}

	public boolean post(String url, Map<String, String> params,
						Object... requestMethodArgs) {
		boolean result = false;
		HttpPost request = new HttpPost(url);
		DefaultHttpClient client = this.createClient();
		// 设置请求参数
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				nameValuePairs.add(new BasicNameValuePair(entry.getKey(),
						entry.getValue()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
			// Both timeouts are set on the request's own parameters, 60 000 ms each by default,
			// and the requester is configured only after this step.
			HttpConnectionParams.setConnectionTimeout(request.getParams(),
					connectTimeout);
			HttpConnectionParams.setSoTimeout(request.getParams(),
					socketTimeout);
			HttpRequester requester = this.getRequester(requestMethodArgs);
			requester.configure(client, request);

			// 发送请求
			HttpResponse response = client.execute(request);
			int responseCode = response.getStatusLine().getStatusCode();
			// Only exactly 200 counts as success, so 201, 204 or a redirect status returns false.
			// Any exception, including a wrong requester argument or a timeout, is caught below,
			// logged and also yields false.
			if (responseCode == 200) {
				result = true;
			}
		} catch (Exception e) {
			Log.e("videoapp", e.toString());
		}finally {
			// Runs on every path so that each call's client releases its connections, because a
			// client is never reused between calls.
			shutdownClient(client);
		}
		 
		return result;
	}

	public DefaultHttpClient createClient() {
		return new DefaultHttpClient();
	}
}

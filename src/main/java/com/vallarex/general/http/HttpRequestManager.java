/*
 * Lazily created singleton that runs each request on a pool of three threads. When more requests
 * arrive than there are threads, the extra ones wait in the pool's queue and run in the order they
 * were submitted as threads free up.
 */
package com.vallarex.general.http;

import com.vallarex.general.net.AsyncBaseRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程池中执行请求
 */
public class HttpRequestManager {

    private static HttpRequestManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public void addRequest(AsyncBaseRequest request) {
        executor.execute(request);
    }
}

/*
 * Lazily created singleton that fetches a log key from the API and keeps it in memory.
 */
package com.vallarex.general.parser;

import com.google.gson.Gson;
import com.vallarex.general.net.HttpHelper;
import com.vallarex.general.net.RequestParams;

import java.util.Map;

/**
 * 日志 key：从接口取得后保存
 */
public class LogKeyManager {

    private static LogKeyManager instance;

    private String logKey;

    public static synchronized LogKeyManager getInstance() {
        if (instance == null) {
            instance = new LogKeyManager();
        }
        return instance;
    }

    /**
     * Blocks the calling thread on the network, so it must not run on the Android main thread.
     */
    public void loadKey() {
        String response = HttpHelper.getInstance().post("http://api.host.example/vk_app_api/resourcesURI",
                RequestParams.buildParams(null, "vk.app.logKey"));
        // A null response gives a null map, and a missing "json" entry is skipped, so a failed
        // call keeps the previous key.
        Map map = new Gson().fromJson(response, Map.class);
        if (map != null && map.get("json") != null) {
            // A "json" value that is not a string makes this cast throw ClassCastException.
            logKey = (String) map.get("json");
        }
    }
}

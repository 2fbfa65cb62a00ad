/*
 * Parses the raw response into a Map, stores its "json" entry as StartActivity.imageUrl and, when
 * that entry is non-empty, starts loadImageRunnable on a new thread before returning the map.
 */
package com.vallarex.general.ui;

import com.google.gson.Gson;
import com.vallarex.framework.util.StringUtils;
import com.vallarex.general.net.callback.ResponseParser;

import java.util.Map;

class MapResponseParser implements ResponseParser {
    final StartActivity activity;
    MapResponseParser(StartActivity activity){
        this.activity = activity;
    }
    public Object parseResponse(String response) {
        Gson jsonTool = new Gson();
        Map o = jsonTool.fromJson(response,
                new ResponseMapTypeToken(this).getType());
        // Gson returns null for a null or empty response, so o.get here would throw
        // NullPointerException.
        activity.imageUrl = (String) o.get("json");
        if (!StringUtils.isEmpty(activity.imageUrl)) {
            new Thread(activity.loadImageRunnable).start();
        }
        return o;
    }
}

/*
 * Gson type token for a raw Map; ChannelLoadTask reads the response envelope with it.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map> {
    final ChannelLoadTask task;
    MapTypeToken(ChannelLoadTask task) {
        this.task = task;
    }
}

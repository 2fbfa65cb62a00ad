/*
 * Gson type token for a raw Map; MapResponseParser reads the response envelope with it.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ResponseMapTypeToken extends TypeToken<Map> {
    final MapResponseParser parser;
    ResponseMapTypeToken(MapResponseParser parser){
        this.parser = parser;
    }
}

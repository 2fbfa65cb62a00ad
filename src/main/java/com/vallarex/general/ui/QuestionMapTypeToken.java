/*
 * Gson type token for a raw Map; QuestionListParser reads the response envelope with it.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class QuestionMapTypeToken extends TypeToken<Map> {
    final QuestionListParser parser;

    QuestionMapTypeToken(QuestionListParser parser) {
        this.parser = parser;
    }
}

package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for reading the question envelope as a raw Map.
 */
class QuestionMapTypeToken2 extends TypeToken<Map> {
    final QuestionResponseParser parser;

    QuestionMapTypeToken2(QuestionResponseParser cmd) {
        this.parser = cmd;
    }
}

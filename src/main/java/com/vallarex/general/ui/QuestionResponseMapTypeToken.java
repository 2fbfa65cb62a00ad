/*
 * Captures the raw Map type for Gson by subclassing TypeToken, and carries a
 * QuestionResponseParser reference alongside it.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for reading the question envelope as a raw Map.
 */
class QuestionResponseMapTypeToken extends TypeToken<Map> {
    final QuestionResponseParser parser;

    QuestionResponseMapTypeToken(QuestionResponseParser parser) {
        this.parser = parser;
    }
}

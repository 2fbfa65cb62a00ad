/*
 * Gson type token for ArrayList<Question>, used by QuestionResponseParser to turn the nested
 * "json" string into fragment.questions.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;
import com.vallarex.general.bean.Question;

import java.util.ArrayList;

class ParsedQuestionListTypeToken extends TypeToken<ArrayList<Question>> {
    final QuestionResponseParser parser;

    ParsedQuestionListTypeToken(QuestionResponseParser parser) {
        this.parser = parser;
    }
}

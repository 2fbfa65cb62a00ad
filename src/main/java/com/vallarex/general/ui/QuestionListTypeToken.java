/*
 * Gson type token for ArrayList<Question>; QuestionListParser uses it for the inner list stored
 * under "json".
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;
import com.vallarex.general.bean.Question;

import java.util.ArrayList;

class QuestionListTypeToken extends TypeToken<ArrayList<Question>> {
    final QuestionListParser parser;

    QuestionListTypeToken(QuestionListParser parser) {
        this.parser = parser;
    }
}

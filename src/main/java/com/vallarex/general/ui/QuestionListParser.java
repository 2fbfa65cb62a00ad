/*
 * Turns a question-list response into fragment.questions in two Gson passes, first the envelope as
 * a Map and then its "json" string as ArrayList<Question>, and returns the envelope map to the
 * calling request code.
 */
package com.vallarex.general.ui;

import com.google.gson.Gson;
import com.vallarex.general.bean.Question;
import com.vallarex.general.net.callback.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fills fragment.questions from the nested "json" string, then sends message 1 to
 * fragment.handler.
 */
class QuestionListParser implements ResponseParser {
    final QuestionFragment fragment;
    QuestionListParser(QuestionFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public Object parseResponse(String response) {

        Gson jsonTool = new Gson();
        Map o = jsonTool.fromJson(response, new QuestionMapTypeToken(this).getType());
        // Casting to String requires the server to send the list as an encoded string; a plain
        // JSON array here would throw ClassCastException.
        fragment.questions = jsonTool.fromJson((String)o.get("json"), new QuestionListTypeToken(this).getType());
        // A null parse result, as from an empty "json" string, becomes an empty list so the
        // adapter is never given null.
        if (fragment.questions == null) {
            fragment.questions = new ArrayList<Question>();
        }
        fragment.handler.sendEmptyMessage(1);
        return o;
    }
}

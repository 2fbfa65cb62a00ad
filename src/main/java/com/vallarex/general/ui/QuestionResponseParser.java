/*
 * Parses the question-list reply for QuestionFragment: the envelope becomes a Map, and when it has
 * a "json" entry, that string becomes fragment.questions and message 1 tells QuestionHandler to
 * rebuild the list. The method returns the envelope map, or null when the response is null.
 */
package com.vallarex.general.ui;

import com.google.gson.Gson;
import com.vallarex.general.bean.Question;
import com.vallarex.general.net.callback.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

class QuestionResponseParser implements ResponseParser {
    final QuestionFragment fragment;
    QuestionResponseParser(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public Object parseResponse(String response) {

        Map o = null;
        if(response != null) {
                Gson gson = new Gson();
                o = gson.fromJson(response, new QuestionResponseMapTypeToken(this).getType());
                if(o.get("json") != null) {
                    // 赋值

                    fragment.questions = gson.fromJson((String)o.get("json"), new ParsedQuestionListTypeToken(this).getType());
                    // An empty or null list string becomes an empty list, as in QuestionListParser.
                    if (fragment.questions == null) {
                        fragment.questions = new ArrayList<Question>();
                    }
                    // No message is sent when "json" is absent, so the list view keeps its old
                    // content.
                    fragment.handler.sendEmptyMessage(1);
                }
        }
        return o;
    }
}

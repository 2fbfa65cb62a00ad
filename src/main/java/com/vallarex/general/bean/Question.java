/*
 * Read-only pair with no setters or constructor, so only reflection such as Gson can fill it.
 */
package com.vallarex.general.bean;

/**
 * 常见问题：问题及其回答
 */
public class Question {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}

/*
 * Rebuilds the question list when it gets message what == 1, which is posted once the questions
 * have been parsed: a new QuestionAdapter over fragment.questions is set on listView. Other
 * message codes are ignored.
 */
package com.vallarex.general.ui;

import android.os.Handler;
import android.os.Message;

import com.vallarex.general.adapter.QuestionAdapter;

class QuestionHandler extends Handler {
    final QuestionFragment fragment;
    QuestionHandler(QuestionFragment fragment){
        this.fragment = fragment;
    }
        /**
         * Overriding dispatchMessage bypasses handleMessage, and any Runnable posted to this
         * handler is not run.
         */
        public void dispatchMessage(Message msg) {
                if(msg.what == 1) {
                    fragment.adapter = new QuestionAdapter(fragment.getActivity(), fragment.questions);
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.adapter.notifyDataSetChanged();
                }
        }
}

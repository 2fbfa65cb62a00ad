/*
 * Response listener passed with the question-list request in QuestionFragment; both success and
 * failure are ignored, so a failed request leaves the list as it was.
 */
package com.vallarex.general.ui;

import com.vallarex.general.net.callback.ResponseListener;
import com.vallarex.general.net.exception.EasipassException;

class QuestionErrorCallback implements ResponseListener {
    final QuestionFragment fragment;
    QuestionErrorCallback(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onFailure(EasipassException exception) {
    }
}

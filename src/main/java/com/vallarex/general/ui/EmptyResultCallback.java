package com.vallarex.general.ui;

import com.vallarex.general.net.callback.ResponseListener;
import com.vallarex.general.net.exception.EasipassException;

/**
 * Both outcomes are ignored. fragment is stored but not read here.
 */
class EmptyResultCallback implements ResponseListener {
    final QuestionFragment fragment;
    EmptyResultCallback(QuestionFragment fragment){
        this.fragment = fragment;
    }
    public void onSuccess(Object o) {
    }

    public void onFailure(EasipassException exception) {
    }
}

package com.vallarex.general.ui;

import com.vallarex.general.net.callback.ResponseListener;
import com.vallarex.general.net.exception.EasipassException;

/**
 * Both outcomes are ignored. tabFragment is stored but not read here.
 */
class EmptyResultCallback implements ResponseListener {
    final QuestionFragment tabFragment;
    EmptyResultCallback(QuestionFragment cmd){
        this.tabFragment = cmd;
    }
    public void onSuccess(Object o) {
    }

    public void onFailure(EasipassException exception) {
    }
}

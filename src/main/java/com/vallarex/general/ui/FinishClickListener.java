package com.vallarex.general.ui;

import android.view.View;

/**
 * Closes the settings screen on click. Nothing is saved here.
 */
class FinishClickListener implements View.OnClickListener {
    final SetActivity activity;
    FinishClickListener(SetActivity cmd){
        this.activity = cmd;
    }
    public void onClick(View v) {
        activity.finish();
    }
}

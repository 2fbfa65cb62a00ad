/*
 * Closes SetActivity when the attached view is clicked, whichever view that is.
 */
package com.vallarex.general.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SetActivity activity;
    FinishClickListener(SetActivity activity){
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.finish();
    }
}

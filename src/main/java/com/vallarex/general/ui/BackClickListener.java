/*
 * Closes the given yijianfankui activity when the attached view is clicked, whichever view that
 * is.
 */
package com.vallarex.general.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final yijianfankui activity;
    BackClickListener(yijianfankui activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

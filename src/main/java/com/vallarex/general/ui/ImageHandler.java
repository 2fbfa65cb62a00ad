/*
 * Handles each message by testing whether StartActivity.bitmap has been set; no other state is
 * read or changed.
 */
package com.vallarex.general.ui;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
    final StartActivity activity;
    ImageHandler(StartActivity activity){ 
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.bitmap != null) {
        }
    }
}

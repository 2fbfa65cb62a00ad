package com.vallarex.general.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the notification sent after an image load. The message contents are unused.
 */
class ImageHandler extends Handler {
    final StartActivity activity;
    ImageHandler(StartActivity cmd){ 
        this.activity = cmd;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.bitmap != null) {
        }
    }
}

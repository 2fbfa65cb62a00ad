/*
 * Shows StartActivity.saveMessage as a short toast for any message received, so saveMessage must
 * be set before the message is sent.
 */
package com.vallarex.general.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final StartActivity activity;
    ToastHandler(StartActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(activity, activity.saveMessage, Toast.LENGTH_SHORT).show();
    }
}

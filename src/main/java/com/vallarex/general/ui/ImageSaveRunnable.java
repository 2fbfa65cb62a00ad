/*
 * Saves StartActivity.bitmap to imagePath, records a success or failure text in saveMessage, then
 * messages toastHandler so the text is shown; the message is sent even when saving fails.
 */
package com.vallarex.general.ui;

import java.io.IOException;

class ImageSaveRunnable implements Runnable {
    final StartActivity activity;

    ImageSaveRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            activity.saveImage(activity.bitmap,activity.imagePath);
            activity.saveMessage="图片保存成功！";
        } catch (IOException e) {
            activity.saveMessage="图片保存失败！";
            e.printStackTrace();
        }
        activity.toastHandler.sendMessage(activity.toastHandler.obtainMessage());

    }
}

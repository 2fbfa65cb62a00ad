/*
 * Runs on a worker thread: downloads the image at StartActivity.imageUrl, decodes it into
 * activity.bitmap, saves it to imagePath and records a success or failure text in saveMessage. A
 * null download instead shows a toast through runOnUiThread, since toasts must be shown on the UI
 * thread.
 */
package com.vallarex.general.ui;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

class ImageLoadRunnable implements Runnable {
    final StartActivity activity;
    ImageLoadRunnable(StartActivity activity){
        this.activity = activity;
    }
    public void run() {
        // 尝试下载图片
        try {
            String url = activity.imageUrl;
            byte[] picture = activity.downloadImage(url);
            if (picture != null) {
                // 得到图片
                activity.bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                try {
                    activity.saveImage(activity.bitmap,activity.imagePath);
                    activity.saveMessage="图片保存成功！";
               } catch (IOException e) {
                    activity.saveMessage="图片保存失败！";
                    e.printStackTrace();
               }
            } else
                activity.runOnUiThread(() -> Toast.makeText(activity, "Image error!", Toast.LENGTH_LONG).show());
            // imageHandler is messaged whether or not the download produced bytes; an exception
            // thrown earlier skips it and goes to the outer catch.
            activity.imageHandler.sendEmptyMessage(0);
       } catch (Exception e) {
           e.printStackTrace();
       }
    }
}

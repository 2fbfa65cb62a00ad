/*
 * Splash screen that shows the image saved by an earlier run, starts two background tasks, then
 * runs a two-second fade whose listener drives what follows. loadData, downloadImage and saveImage
 * are not called from this class. They and the package-private fields are reachable by the task,
 * handler and listener classes, all of which receive this activity.
 */
package com.vallarex.general.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.vallarex.app.xiangsheng.R;
import com.vallarex.framework.util.FileUtil;
import com.vallarex.framework.util.LogUtil;
import com.vallarex.general.bean.Channel;
import com.vallarex.general.http.HttpRequestManager;
import com.vallarex.general.net.AsyncHttpClientPost;
import com.vallarex.general.net.HttpHelper;
import com.vallarex.general.net.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 启动页：显示上次保存的启动图，动画开始时加载数据，结束后打开主页
 */
public class StartActivity extends Activity {

    /**
     * Static, so the list outlives this activity and is shared by every instance.
     */
    static List<Channel> channels;

    String imageUrl;
    Bitmap bitmap;
    String imagePath;
    String saveMessage;

    ImageHandler imageHandler = new ImageHandler(this);
    ToastHandler toastHandler = new ToastHandler(this);
    ImageLoadRunnable loadImageRunnable = new ImageLoadRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        imagePath = FileUtil.getInitImgDir(this) + "splash.png";
        ImageView splash = findViewById(R.id.splash_image);
        // A missing or unreadable file makes decodeFile return null, and the layout's own image
        // then stays in place.
        Bitmap saved = BitmapFactory.decodeFile(imagePath);
        if (saved != null) {
            splash.setImageBitmap(saved);
        }
        new InitializeTask(this).execute();
        new NetworkCheckTask(this).execute();
        // Fades from 30% to full opacity over 2000 ms.
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(2000);
        animation.setAnimationListener(new SplashAnimationListener(this));
        splash.startAnimation(animation);
    }

    /**
     * 加载频道，并请求一次启动图地址
     */
    void loadData() {
        new ChannelLoadTask(this).execute();
        // No listener is passed, so the result reaches the app only through what MapResponseParser
        // does with this activity.
        HttpRequestManager.getInstance().addRequest(new AsyncHttpClientPost("http://api.host.example/vk_app_api/resourcesURI",
                RequestParams.buildParams(null, "vk.app.splashImage"), new MapResponseParser(this), null));
    }

    byte[] downloadImage(String url) {
        try {
            // A null form makes request use GET; a non-200 status and an IOException both give
            // null.
            return HttpHelper.request(url, null);
        } catch (IOException e) {
            LogUtil.error(" download image errors :" + url + "---" + e);
            return null;
        }
    }

    void saveImage(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // If the folders cannot be made, the FileOutputStream constructor throws
        // FileNotFoundException, which is an IOException.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closes the stream even when compress throws.
            out.close();
        }
    }
}

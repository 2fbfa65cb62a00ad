/*
 * Settings screen that reads its saved choices from the private "setting" preferences and shows
 * each as an on/off background or as text. It also reports the size of the app's base folder.
 * Every click goes to a separate listener class that is given this activity. Those listeners are
 * in the same package, which lets them reach the package-private state and view fields.
 */
package com.vallarex.general.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.xiangsheng.R;
import com.vallarex.framework.util.FileUtil;

/**
 * 设置：自动旋转、离线缓存、推送开关，缓存清理时间，清除缓存
 */
public class SetActivity extends Activity {

    boolean isRotate;
    boolean isOffline;
    boolean isToggleOn;

    View rotateSwitch;
    View offlineSwitch;
    View toggleSwitch;

    TextView cacheSizeText;
    TextView timeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Both keys default to false when nothing has been saved yet.
        SharedPreferences setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
        isRotate = setting.getBoolean("isxuanzhuan", false);
        isOffline = setting.getBoolean("islixian", false);

        rotateSwitch = findViewById(R.id.switch_rotate);
        offlineSwitch = findViewById(R.id.switch_offline);
        toggleSwitch = findViewById(R.id.switch_toggle);
        rotateSwitch.setBackgroundResource(isRotate ? R.drawable.bg_sb_on : R.drawable.bg_sb_off);
        offlineSwitch.setBackgroundResource(isOffline ? R.drawable.bg_sb_on : R.drawable.bg_sb_off);
        // The third switch always starts off; its state is not read from preferences here.
        toggleSwitch.setBackgroundResource(R.drawable.bg_sb_off);

        timeText = findViewById(R.id.text_time);
        // Shows the stored text, or the default value when nothing has been saved.
        timeText.setText(setting.getString("time", "3天"));
        cacheSizeText = findViewById(R.id.text_cache_size);
        String baseDir = FileUtil.getBaseDir(this);
        // Makes sure the folder exists before its size is measured, for example on a fresh
        // install.
        FileUtil.makeDir(baseDir);
        // Integer division truncates to whole megabytes: 1,572,864 bytes (1.5 MB) shows as 1M, and
        // anything below 1,048,576 bytes shows as 0M.
        cacheSizeText.setText(FileUtil.getDirSize(baseDir) / (1024 * 1024) + "M");

        rotateSwitch.setOnClickListener(new AutoRotateToggleListener(this));
        offlineSwitch.setOnClickListener(new OfflineToggleListener(this));
        toggleSwitch.setOnClickListener(new ToggleSwitchListener(this));
        findViewById(R.id.row_time).setOnClickListener(new TimeSettingClickListener(this));
        findViewById(R.id.row_clear).setOnClickListener(new CacheClearClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
    }
}

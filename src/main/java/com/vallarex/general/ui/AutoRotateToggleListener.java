/*
 * Flips SetActivity's isRotate flag on each click, shows the on or off switch drawable to match,
 * and saves the new value under key "isxuanzhuan" in the private "setting" preferences.
 */
package com.vallarex.general.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.vallarex.app.xiangsheng.R;

class AutoRotateToggleListener implements View.OnClickListener {
    final SetActivity activity;

    AutoRotateToggleListener(SetActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.isRotate) {//点击后，为开启
            activity.rotateSwitch.setBackgroundResource(R.drawable.bg_sb_on);
            activity.isRotate = true;
        } else {//点击后，为关闭
            activity.rotateSwitch.setBackgroundResource(R.drawable.bg_sb_off);
            activity.isRotate = false;
        }

        // The flag is saved after it changes, so the stored value matches the state just shown;
        // commit writes synchronously on the UI thread.
        SharedPreferences.Editor editor = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isxuanzhuan", activity.isRotate);
        editor.commit();
    }
}

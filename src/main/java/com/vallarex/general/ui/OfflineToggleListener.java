/*
 * Flips SetActivity's isOffline flag on each click, shows the on or off switch drawable to match,
 * and saves the new value under key "islixian" in the private "setting" preferences.
 */
package com.vallarex.general.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.vallarex.app.xiangsheng.R;

class OfflineToggleListener implements View.OnClickListener {
    final SetActivity activity;
    OfflineToggleListener(SetActivity activity){
        this.activity = activity;
    }
    public void onClick(View v) {
        if (!activity.isOffline) {//开启
            activity.offlineSwitch.setBackgroundResource(R.drawable.bg_sb_on);
            activity.isOffline = true;
        } else {//关闭
            activity.offlineSwitch.setBackgroundResource(R.drawable.bg_sb_off);
            activity.isOffline = false;
        }

        // Saving after the toggle keeps the stored value equal to the displayed state; commit is
        // synchronous.
        SharedPreferences.Editor editor = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        editor.putBoolean("islixian", activity.isOffline);
        editor.commit();
    }
}

/*
 * Flips SetActivity's isToggleOn flag and swaps toggleSwitch between the on and off drawables on
 * each click. Unlike the rotate and offline listeners, this one writes nothing to preferences.
 */
package com.vallarex.general.ui;

import android.view.View;

import com.vallarex.app.xiangsheng.R;

class ToggleSwitchListener implements View.OnClickListener {
    final SetActivity activity;
    ToggleSwitchListener(SetActivity activity){
        this.activity = activity;
    }
       public void onClick(View v) {
           if (!activity.isToggleOn) {//开启
               activity.toggleSwitch.setBackgroundResource(R.drawable.bg_sb_on);
               activity.isToggleOn = true;
           } else {//关闭
               activity.toggleSwitch.setBackgroundResource(R.drawable.bg_sb_off);
               activity.isToggleOn = false;
           }
       }
}

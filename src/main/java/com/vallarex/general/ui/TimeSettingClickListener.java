/*
 * Opens a single-choice dialog of four time options with the one saved under "time" in "setting"
 * preselected, and hands the pick to TimeChoiceClickListener, which saves it.
 */
package com.vallarex.general.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class TimeSettingClickListener implements View.OnClickListener {
   final SetActivity activity;

    TimeSettingClickListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String[] timearray = {"1天", "3天", "1周", "2周"};
        String nowtime = activity.getSharedPreferences("setting",
                Context.MODE_PRIVATE).getString("time", "3天");
        // Index 1, "3天", is both the preference default and the fallback when the stored value
        // matches none of the four; for example, "5天" would preselect row 1.
        int checkedItem = 1;
        if (nowtime.equals("1天")) {
            checkedItem = 0;
        } else if (nowtime.equals("3天")) {
            checkedItem = 1;
        } else if (nowtime.equals("1周")) {
            checkedItem = 2;
        } else if (nowtime.equals("2周")) {
            checkedItem = 3;
        }
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(timearray, checkedItem, new TimeChoiceClickListener(this, timearray))
                .show();
    }
}

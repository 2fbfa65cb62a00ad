/*
 * Handles a pick in the time dialog: stores the chosen entry under "time" in the "setting"
 * preferences, closes the dialog and shows the value in SetActivity's timeText.
 */
package com.vallarex.general.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class TimeChoiceClickListener implements DialogInterface.OnClickListener {
    final TimeSettingClickListener timeSetting;
    final String[] timearray;

    TimeChoiceClickListener(TimeSettingClickListener timeSetting, String[] timearray) {
        this.timeSetting = timeSetting;
        this.timearray = timearray;
    }

    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = timeSetting.activity.getSharedPreferences(
                "setting", Context.MODE_PRIVATE).edit();
        // which is the index of the chosen row, so timearray must be the array the dialog lists;
        // picking index 2 stores "1周".
        editor.putString("time", this.timearray[which]);
        editor.commit();
        dialog.dismiss();
        timeSetting.activity.timeText.setText(this.timearray[which]);
    }
}

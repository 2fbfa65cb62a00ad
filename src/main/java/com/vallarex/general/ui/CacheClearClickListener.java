/*
 * On click, shows a confirmation dialog over SetActivity; only the confirm button does any work,
 * through CacheClearConfirmListener, while cancel just dismisses.
 */
package com.vallarex.general.ui;

import android.app.AlertDialog;
import android.view.View;

class CacheClearClickListener implements View.OnClickListener {
    final SetActivity activity;
    CacheClearClickListener(SetActivity activity){
        this.activity = activity;
    }
     public void onClick(View v) {
             // This listener is passed along so the confirm handler can reach the activity through
             // clear.activity.
             new AlertDialog.Builder(activity)
             .setTitle("清空缓存：")
             .setMessage("确定清空缓存？")
             .setPositiveButton("确定", new CacheClearConfirmListener(this))//设置确定按钮
             .setNegativeButton("取消", null)//设置取消按钮
             .show();//显示
     }
}

/*
 * Runs when the cache-clear dialog is confirmed: resets the outline table, empties and then
 * deletes the app's base directory, and shows "0M" as the new cache size.
 */
package com.vallarex.general.ui;

import android.content.DialogInterface;

import com.vallarex.framework.util.FileUtil;
import com.vallarex.general.Application;
import com.vallarex.general.db.OutlineDao;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {
    final CacheClearClickListener clear;
    CacheClearConfirmListener(CacheClearClickListener clear){
        this.clear = clear;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        OutlineDao outlineDao = new OutlineDao(clear.activity);//同样进行数据库的删除！
        outlineDao.resetOutlineTable();
        // clearDir runs before deleteDir on the same directory, and the size label is set to "0M"
        // without measuring the directory again.
        FileUtil.clearDir(FileUtil.getBaseDir(Application.getInstance()));
        FileUtil.deleteDir(FileUtil.getBaseDir(Application.getInstance()));
        clear.activity.cacheSizeText.setText("0M");
    }
}

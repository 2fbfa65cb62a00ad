/*
 * One-step startup setup that relies on Application.getInstance already being set.
 */
package com.vallarex.general.util;

import com.vallarex.framework.util.FileUtil;
import com.vallarex.general.Application;
import com.vallarex.general.db.DatabaseHelper;

/**
 * 初始化数据：先打开数据库（首次创建时会清空存储文件夹），再创建应用的文件夹
 */
public class DataInitializer {

    public static void init() {
        // Opening and closing the database straight away just runs its creation or upgrade. Doing
        // this before initDirs means the first-time emptying of storage cannot remove the folders
        // made next.
        new DatabaseHelper(Application.getInstance()).getWritableDatabase().close();
        FileUtil.initDirs(Application.getInstance());
    }
}

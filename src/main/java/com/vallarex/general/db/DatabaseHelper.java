/*
 * Defines the local SQLite schema and its version. The constructor opens the database whose name
 * is read once through DeviceInfo.getMetaData under the key DATABASE, at schema version 2. The
 * framework then calls onCreate on a fresh file, which builds six tables and deletes the app's
 * base directory. It calls onUpgrade when the stored version is older, which rebuilds CHANNEL and
 * adds shareUrl to OUTLINE.
 */
package com.vallarex.general.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallarex.framework.util.DeviceInfo;
import com.vallarex.framework.util.FileUtil;
import com.vallarex.general.Application;

/**
 * 创建本地数据库的工具类
 *
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**数据库名字，全局一份*/
    static final String databaseName = DeviceInfo.getMetaData(Application.getInstance(), "DATABASE").toString();

    /**
     * 创建SQLiteOpenHelper,参数分别是上下文Context,数据库名字，游标，版本
     * @param context
     */
    public DatabaseHelper(Context context) {

        // The name comes from a static field, so every helper built by every DAO opens the same
        // file. SQLiteOpenHelper compares 2 with the stored version: a new file gets onCreate, and
        // a stored 1 gets onUpgrade(db, 1, 2).
        super(context, databaseName, null, 2);

    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one try block. A SQLException on any table skips the later tables
        // and the directory deletion. It is only printed, so onCreate returns normally and version
        // 2 is still recorded.
        try{
            // CHANNEL backs ChannelDao, which stores each channel's list position in sort and
            // filters by isuser.
            db.execSQL("CREATE TABLE IF NOT EXISTS CHANNEL " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name VARCHAR(100),img VARCHAR(100)," +
                    "type INTEGER," +
                    "sort INTEGER," +
                    "channelid INTEGER," +
                    "websiteurl VARCHAR(100)," +
                    "isuser INTEGE," +
                    "isdel INTEGER" +
                    ");");

            // code is UNIQUE, so inserting a second row with the same code fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS WATCHED " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "linkurl VARCHAR(100),swfUrl VARCHAR(100)," +
                    "bigImg VARCHAR(100)," +
                    "smallImg VARCHAR(100)," +
                    "code VARCHAR(50)  UNIQUE," +
                    "playTimes VARCHAR(20)," +
                    "goodTimes VARCHAR(20)," +
                    "title VARCHAR(50)," +
                    "saved INTEGER," +
                    "time VARCHAR(20)," +
                    "seconds VARCHAR(100)" +
                    ");");

            // Each search text can appear once, because text is UNIQUE.
            db.execSQL("CREATE TABLE IF NOT EXISTS search " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "text VARCHAR(50)  UNIQUE" +
                    ");");

            db.execSQL("CREATE TABLE IF NOT EXISTS chennel " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "channelId INTEGER," +
                    "channelName VARCHAR(50)  UNIQUE" +
                    ");");

            // OUTLINE backs OutlineDao. Its column list must stay identical to the copy in
            // resetOutlineTable. code is UNIQUE, one row per video.
            db.execSQL("CREATE TABLE IF NOT EXISTS OUTLINE " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "linkurl VARCHAR(100)," +
                    "swfUrl VARCHAR(100)," +
                    "shareUrl VARCHAR(100)," +
                    "bigImg VARCHAR(100)," +
                    "smallImg VARCHAR(100)," +
                    "code VARCHAR(50)  UNIQUE," +
                    "playTimes VARCHAR(20)," +
                        "goodTimes VARCHAR(20)," +
                        "title VARCHAR(50)," +
                        "isuser INTEGER," +
                        "saved INTEGER," +
                        "time VARCHAR(100)," +
                        "savetime DOUBLE," +
                        "channelid INTEGER," +
                        "seconds VARCHAR(100)" +
                    ");");

            db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (" +
                    "id integer primary key autoincrement," +
                    " downpath varchar(1000)," +
                    " threadid INTEGER," +
                    " downlength INTEGER)");

            // The base directory is deleted only here, so it is emptied when the schema is built
            // from scratch and never on upgrade.
            FileUtil.deleteDir(FileUtil.getBaseDir(Application.getInstance()));
        }catch (SQLException e)
        {
            e.printStackTrace();

        }
    }


    /**
     * 修改表，从version 1升级读version 2
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only older value possible while the current version is 2. CHANNEL is
        // dropped with all its rows and recreated as in onCreate. OUTLINE keeps its rows, and
        // their new shareUrl is null.
        if(oldVersion == 1){
            db.execSQL("DROP TABLE IF EXISTS CHANNEL;");
            db.execSQL("CREATE TABLE IF NOT EXISTS CHANNEL " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name VARCHAR(100),img VARCHAR(100)," +
                    "type INTEGER," +
                    "sort INTEGER," +
                    "channelid INTEGER," +
                    "websiteurl VARCHAR(100)," +
                    "isuser INTEGE," +
                    "isdel INTEGER" +
                    ");");
            db.execSQL("ALTER TABLE OUTLINE add shareUrl VARCHAR(100)");
        }
    }
}

/*
 * Reads and writes the OUTLINE table of videos, where each row is identified by its code column.
 * Each method opens the database from its own helper and closes it in finally. Errors are logged
 * and become an empty list, a zero count or return code 9 instead of propagating. saveOutline
 * inserts a row at most once per code, and updateSaved and updateUser later change its saved and
 * isuser values. The list queries select on those two columns, and getWatchedVideos and
 * getWatchedPage page backwards through ids five rows at a time.
 */
package com.vallarex.general.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallarex.framework.util.LogUtil;
import com.vallarex.general.bean.TVListContent;

import java.util.ArrayList;

/**
 * Data Base Operations
 *
 */
public class OutlineDao {

    /**
     * DatabaseHelper.
     */
    private DatabaseHelper dbHelper;

    /**
     * Constructor.
     * @param context Context.
     */
    public OutlineDao(Context context) {
        // Each DAO builds its own helper, but all of them open the same database file.
        dbHelper = new DatabaseHelper(context);
    }


    /**
     * count Day Auto Videos
     * @param start
     * @param end
     * @return number of matching videos
     */
    public int countDayAutoVideos(long start, long end, int isuser)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        int count = 0;
        try {
            // count(id) always yields exactly one row. time is a text column and the bounds are
            // bound as strings, so the range test compares text. Millisecond stamps with the same
            // number of digits order as numbers do: with start 1000 and end 2000, a row with time
            // "1500" is counted.
            cursor = db.rawQuery("select count(id)  from OUTLINE where time > ? and time < ? and isuser = ? order by id asc limit 1", new String[]{String.valueOf(start), String.valueOf(end), String.valueOf(isuser)});
            if (cursor.moveToNext()) {
                // count stays 0 if the query throws.
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.error(" db getDayAutoVideoCount errors :" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return count;
    }

    /**
     * save data videos
     * @param outline
     * @return 0 if already saved, 1 on success, 9 on error
     */
    public int  saveOutline(TVListContent outline)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //save data
        Cursor cursor = null;
        try {
            int codeCount = 0;
            // Checks for an existing row with this video's code before inserting, so one video
            // never gets two rows.
            cursor = db.rawQuery("select count(id) from OUTLINE where code=" + outline.getItemId(), null);
            if (cursor != null && cursor.moveToNext()) {
                codeCount = cursor.getInt(0);
            }
            // An existing row returns 0 before any transaction is opened. finally still closes the
            // cursor and the database.
            if(codeCount > 0)
                return 0;
            // savetime records the moment of saving, in milliseconds, as a double.
            double nowTime = System.currentTimeMillis();

            // The insert runs inside a transaction. If it throws, for example on the UNIQUE code,
            // the success mark is never set and endTransaction in finally rolls it back, so the
            // method returns 9 with no row written.
            db.beginTransaction();
            db.execSQL("insert into OUTLINE(linkurl, swfUrl, bigImg,smallImg,code,playTimes,goodTimes,title,saved,isuser,time,savetime,seconds,channelid,shareUrl) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{outline.getHtml(), outline.getSwf(), outline.getBpic(), outline.getSpic(), outline.getItemId(),
                            outline.getPlays(), outline.getGoodTimes(), outline.getTitle(), outline.getDown(), outline.getIsuser(),outline.getTime(),nowTime, outline.getSeconds(), outline.getChannelId(), outline.getShareUrl()});

            db.setTransactionSuccessful();
            // The return value is fixed here, but the commit happens later, in finally, when
            // endTransaction sees the success mark.
            return 1;
        } catch (Exception e) {
            LogUtil.error(" db save errors :" + e.getLocalizedMessage());
            return 9;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                // no transaction is open when the video was already saved
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        }
    }

    /**
     * get video data
     * @return list of completely saved videos
     */
    public ArrayList<TVListContent> getCompleteVideos()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<TVListContent> outLineDatas = new ArrayList<TVListContent>();
        try {
            // Only rows with saved = 2 are read, and only five fields are filled. The other fields
            // of each TVListContent keep their defaults.
            cursor = db.rawQuery("select  linkurl,code,time,id,title  from OUTLINE where  saved = 2", null);
            while (cursor.moveToNext()) {
                TVListContent outLineData = new TVListContent();
                outLineData.setHtml(cursor.getString(0));
                // code is stored as text and parsed back to a long. A non-numeric code throws, the
                // outer catch logs it, and the rows built before it are still returned.
                outLineData.setItemId(Long.valueOf(cursor.getString(1))); //videoId
                outLineData.setTime(cursor.getString(2));
                outLineData.setId(new Long(cursor.getInt(3)));
                outLineData.setTitle(cursor.getString(4));
                outLineDatas.add(outLineData);
            }
        } catch (Exception e) {
            LogUtil.error(" db getComplete video errors :" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return outLineDatas;
    }


    public ArrayList<TVListContent> getVideosByUserState(int userState, int saved)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<TVListContent> outLineDatas = new ArrayList<TVListContent>();
        try {
            // With ascending id and limit 1, the result holds at most the oldest matching row.
            // saved is compared strictly: passing 2 matches rows whose saved is 0 or 1.
            cursor = db.rawQuery("select linkurl, swfUrl, bigImg,smallImg,code,playTimes,goodTimes,title,saved,isuser,time,id,seconds,channelid,shareUrl from OUTLINE where isuser = ? and saved < ? order by id asc limit 1", new String[]{String.valueOf(userState),String.valueOf(saved)});
            while (cursor.moveToNext()) {
                TVListContent outLineData = new TVListContent();
                outLineData.setHtml(cursor.getString(0));
                outLineData.setSwf(cursor.getString(1));
                outLineData.setBpic(cursor.getString(2));
                outLineData.setSpic(cursor.getString(3));
                outLineData.setItemId(Long.valueOf(cursor.getString(4))); //videoId
                outLineData.setPlays(cursor.getString(5));
                outLineData.setGoodTimes(cursor.getString(6));
                outLineData.setTitle(cursor.getString(7));
                // Columns are read by position and must follow the select list. Index 9 is isuser
                // and index 8 is saved, which goes into setDown.
                outLineData.setIsuser(cursor.getInt(9));
                outLineData.setDown(cursor.getInt(8));
                outLineData.setTime(cursor.getString(10));
                outLineData.setId((long)cursor.getInt(11));
                outLineData.setSeconds(cursor.getString(12));
                outLineData.setChannelId(cursor.getInt(13));
                outLineData.setShareUrl(cursor.getString(14));
                outLineDatas.add(outLineData);
            }
        } catch (Exception e) {
           LogUtil.error(" db getVideoData errors :" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return outLineDatas;
    }

    /**
     * get video data
     * @return list of watched videos
     */
    public ArrayList<TVListContent> getWatchedVideos(long watchID)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<TVListContent> outLineDatas = new ArrayList<TVListContent>();
        try {
            StringBuffer sql = new StringBuffer();
            // A watched row here has saved greater than 1 and isuser equal to 1.
            sql.append("select  linkurl, swfUrl, bigImg,smallImg,code,playTimes,goodTimes,title,saved,isuser,time,id,seconds,channelid,shareUrl  from OUTLINE where  saved > 1");
            sql.append(" and isuser = 1 ");
            // A watchID of 0 or less loads the newest page. Passing the smallest id of the
            // previous page gives the next one: after ids 20 to 16, passing 16 returns ids below
            // 16.
            if (watchID > 0) {
                sql.append(" and id < " + watchID);
            }
            sql.append(" order by id desc limit 5");
            cursor = db.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                TVListContent outLineData = new TVListContent();
                outLineData.setHtml(cursor.getString(0));
                outLineData.setSwf(cursor.getString(1));
                outLineData.setBpic(cursor.getString(2));
                outLineData.setSpic(cursor.getString(3));
                outLineData.setItemId(Long.valueOf(cursor.getString(4))); //videoId
                outLineData.setPlays(cursor.getString(5));
                outLineData.setGoodTimes(cursor.getString(6));
                outLineData.setTitle(cursor.getString(7));
                outLineData.setIsuser(cursor.getInt(9));
                outLineData.setDown(cursor.getInt(8));
                String time = cursor.getString(10);
                outLineData.setTime(time);
                // time holds the millisecond string written by updateUser. A value that does not
                // parse leaves watchDate unset for that row only, and the row is still added.
                if(time != null) {
                    try {
                        outLineData.setWatchDate(Long.valueOf(time));
                    } catch (Exception e) {
                        LogUtil.error(" db getComplete video setWatchDate errors :" + e.getLocalizedMessage() + time);
                    }
                }
                outLineData.setId((long)cursor.getInt(11));
                outLineData.setSeconds(cursor.getString(12));
                outLineData.setChannelId(cursor.getInt(13));
                outLineData.setShareUrl(cursor.getString(14));
                outLineDatas.add(outLineData);
            }
        } catch (Exception e) {
            LogUtil.error(" db getComplete video errors :" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return outLineDatas;
    }

    /**
     * delete data of video
     * @param videoId
     */
    public void  deleteOutline(String videoId)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // The code is bound as a parameter. Deleting a code that has no row changes nothing
            // and raises no error.
            db.execSQL( "delete from OUTLINE where code=?" ,
                    new Object[]{ videoId });
            // Returning from inside try still runs finally, so the database is closed.
            return;
        } catch (Exception e) {
            LogUtil.error("delete outline data errors :" + videoId + "---" + e.getLocalizedMessage());
        } finally {
            db.close();
        }
    }

    /**
     * update video data
     * @param videoId
     * @param saved
     */
    public void  updateSaved(String videoId, int saved)
    {
        SQLiteDatabase db = null;
        try {
            // The database is opened inside try, so a failure to open is logged too. db then stays
            // null, which the null check in finally allows for.
            db = dbHelper.getWritableDatabase();
            db.execSQL( "update OUTLINE set saved=? where code=?" ,
                    new Object[]{ saved, videoId });
        } catch (Exception e) {
            LogUtil.error(" db update errors :" + e.getLocalizedMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public ArrayList<TVListContent>  getWatchedPage(long watchId)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<TVListContent> outLineDatas = new ArrayList<TVListContent>();
        try {
            StringBuffer sql = new StringBuffer();
            // The page holds every row with isuser 1, whatever its saved value, plus rows with
            // isuser 0 that have saved 2. Paging by watchId works as in getWatchedVideos.
            sql.append("select  linkurl, swfUrl, bigImg,smallImg,code,playTimes,goodTimes,title,saved,isuser,time,id,seconds,channelid,shareUrl  from OUTLINE where (isuser = 1 or ( isuser = 0 and saved = 2)) ");
            if (watchId > 0) {
                sql.append(" and id < " + watchId);
            }
            sql.append(" order by id desc limit 5");
            cursor = db.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                TVListContent outLineData = new TVListContent();
                outLineData.setHtml(cursor.getString(0));
                outLineData.setSwf(cursor.getString(1));
                outLineData.setBpic(cursor.getString(2));
                outLineData.setSpic(cursor.getString(3));
                outLineData.setItemId(Long.valueOf(cursor.getString(4))); //videoId
                outLineData.setPlays(cursor.getString(5));
                outLineData.setGoodTimes(cursor.getString(6));
                outLineData.setTitle(cursor.getString(7));
                outLineData.setIsuser(cursor.getInt(9));
                outLineData.setDown(cursor.getInt(8));
                String time = cursor.getString(10);
                outLineData.setTime(time);
                if(time != null) {
                    try {
                        outLineData.setWatchDate(Long.valueOf(time));
                    } catch (Exception e) {
                        LogUtil.error(" db getComplete video setWatchDate errors :" + e.getLocalizedMessage() + time);
                    }
                }
                outLineData.setId((long)cursor.getInt(11));
                outLineData.setSeconds(cursor.getString(12));
                outLineData.setChannelId(cursor.getInt(13));
                outLineData.setShareUrl(cursor.getString(14));
                outLineDatas.add(outLineData);
            }
        } catch (Exception e) {
            LogUtil.error(" db getComplete video errors :" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return outLineDatas;
    }

    /**
     * reset table struct of outline.
     */
    public void resetOutlineTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //reset data
        try {
            // Drop and create run in order with no transaction. Every saved row is lost, and the
            // new table matches onCreate's definition, including shareUrl.
            db.execSQL("DROP table OUTLINE");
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
        } catch (Exception e) {
            LogUtil.error("delete outline tables errors :" + e.getLocalizedMessage());
        } finally {
            db.close();
        }
    }

    /**
     * update the isuser status
     * @param code
     * @param isuser
     */
    public void updateUser(String code, int isuser) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // time is overwritten with the current milliseconds as a string. That is the value the
            // watched queries parse into watchDate, while their id order stays unchanged.
            db.execSQL("update OUTLINE set isuser=? ,time=? where code=?", new Object[]{isuser, System.currentTimeMillis() + "", code});
        } catch (Exception e) {
            LogUtil.error("updateUser outline data errors :" + code + "---" + e.getLocalizedMessage());
        } finally {
            db.close();
        }
    }
}

package com.vallarex.general.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vallarex.framework.util.LogUtil;
import com.vallarex.general.bean.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Base Operations
 *
 */
public class ChannelDao {

    /**
     * DatabaseHelper.
     */
    private DatabaseHelper dbHelper;

    /**
     * Constructor.
     * @param context Context.
     */
    public ChannelDao(Context context) {
        // Each DAO builds its own helper. Every method opens the database and closes it before
        // returning, so no handle is held between calls.
        dbHelper = new DatabaseHelper(context);
    }


    /**
     * get ChannelData from DB.
     * @param flag isuser value of the channels
     * @return List of Channel.
     */
    public List<Channel> getChannels(int flag)
    {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Channel> list = new ArrayList<Channel>();
        Cursor cursor = null;
        try {
            // The select order fixes the cursor indexes 0 to 8 read below. Adding or moving a
            // column means shifting every index after it.
            cursor = db.rawQuery("select id, name, img,type,sort,channelid,websiteurl,isuser,isdel from CHANNEL where isuser = ? order by sort asc", new String[]{String.valueOf(flag)});
            while (cursor.moveToNext()) {
                Channel channel = new Channel();
                channel.setId(cursor.getInt(0));
                channel.setName(cursor.getString(1));
                channel.setImg(cursor.getString(2));
                channel.setType(cursor.getInt(3));
                channel.setSort(cursor.getInt(4));
                channel.setChannelid(cursor.getInt(5));
                channel.setWebsiteUrl(cursor.getString(6));
                channel.setIsuser(cursor.getInt(7));
                channel.setIsdel(cursor.getInt(8));
                list.add(channel);
            }
        } catch (Exception e) {
            // On failure the rows read so far are returned instead of an exception, so an empty
            // list can mean either no channels or an error.
            LogUtil.error(" db getChannelData errors :" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    public void saveChannels(List<Channel> channels, int userType)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //save data
        try {
            // A null or empty list leaves the stored channels of this userType untouched rather
            // than clearing them.
            if(channels != null && channels.size() > 0) {
                // Replaces the whole set for this userType: its old rows are removed before the
                // new ones are written, in the same transaction.
                db.beginTransaction();
                db.execSQL("delete from CHANNEL where isuser =" + userType);
                // id is left out so that AUTOINCREMENT assigns it.
                SQLiteStatement statement = db.compileStatement("insert into CHANNEL(name, img,type,sort,channelid,websiteurl,isuser,isdel) values(?,?,?,?,?,?,?,?)");
                for (int i = 0; i < channels.size(); i++) {
                    Channel c = channels.get(i);
                    statement.bindString(1, c.getName());
                    statement.bindString(2, c.getImg());
                    statement.bindLong(3, c.getType());
                    // sort is the list position, not c.getSort(). Three channels are stored with
                    // sort 0, 1 and 2, so getChannels returns them in the order given here.
                    statement.bindLong(4, i);
                    statement.bindLong(5, c.getChannelid());
                    statement.bindString(6, c.getWebsiteUrl());
                    // isuser is taken from userType, not from the channel, so the new rows fall
                    // under the same delete next time.
                    statement.bindLong(7, userType);
                    statement.bindLong(8, c.getIsdel());
                    statement.executeInsert();
                }
                // Without this mark, endTransaction in finally rolls the delete and every insert
                // back, so a failed save keeps the old rows.
                db.setTransactionSuccessful();
            }
        } catch (Exception e1) {
            LogUtil.error("userListChannel errors :" + e1.getLocalizedMessage());
        } finally {
            if (db != null) {
                // a transaction is only open when there was something to save
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        }
    }
}

/*
 * Robolectric tests for OutlineDao, ChannelDao and DatabaseHelper, each running on a fresh
 * database because Robolectric gives every test a new application. The helpers reduce
 * TVListContent results to lists of itemId codes, and channels to lists of names, so query results
 * compare as plain lists. Each test saves rows with chosen isuser and down values and checks which
 * codes each query keeps, and in what order.
 */
package com.vallarex.general.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallarex.framework.util.FileUtil;
import com.vallarex.general.bean.Channel;
import com.vallarex.general.bean.TVListContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A field, so each test gets its own dao; the database opens on first use, which is also when
     * first-time creation runs.
     */
    private final OutlineDao dao = new OutlineDao(app);

    /**
     * Only itemId, isuser, down and shareUrl are set; every other field stays null or 0.
     */
    private static TVListContent video(long code, int isuser, int down) {
        TVListContent video = new TVListContent();
        video.setItemId(code);
        video.setIsuser(isuser);
        video.setDown(down);
        video.setShareUrl("share" + code);
        return video;
    }

    /** saves videos with the codes from..to, so that each id equals its code on a new table */
    private void save(int from, int to, int isuser, int down) {
        for (int code = from; code <= to; code++) {
            // saveOutline returns 1 for a new code.
            assertEquals(1, dao.saveOutline(video(code, isuser, down)));
        }
    }

    private static List<Long> codes(List<TVListContent> videos) {
        List<Long> codes = new ArrayList<Long>();
        for (TVListContent video : videos) {
            codes.add(video.getItemId());
        }
        return codes;
    }

    private List<String> names(int flag) {
        List<String> names = new ArrayList<String>();
        for (Channel channel : new ChannelDao(app).getChannels(flag)) {
            names.add(channel.getName());
        }
        return names;
    }

    @Test
    public void savesOnceUpdatesSavedAndDeletes() {
        // Counts close-guard errors first, so the check below shows the two saves left nothing
        // unclosed.
        int open = ShadowCloseGuard.getErrors().size();
        assertEquals(1, dao.saveOutline(video(7, 0, 0)));
        // Code 7 is saved again and refused with 0.
        assertEquals(0, dao.saveOutline(video(7, 1, 1)));
        assertEquals(open, ShadowCloseGuard.getErrors().size());
        // A row is complete only after updateSaved gives it 2.
        assertTrue(dao.getCompleteVideos().isEmpty());
        dao.updateSaved("7", 2);
        assertEquals(Arrays.asList(7L), codes(dao.getCompleteVideos()));
        // deleteOutline takes the code as a string.
        dao.deleteOutline("7");
        assertTrue(dao.getCompleteVideos().isEmpty());
    }

    @Test
    public void nextVideoByUserStateIsTheOldestUnfinished() {
        save(1, 1, 0, 0);
        save(2, 3, 1, 0);
        // Rows 2 and 3 have isuser 1 and state 0, while row 1 has isuser 0 and is left out; the
        // first result is 2, the older of the two.
        TVListContent next = dao.getVideosByUserState(1, 2).get(0);
        assertEquals(Long.valueOf(2), next.getItemId());
        assertEquals(1, next.getIsuser());
        assertEquals(0, next.getDown());
        assertEquals("share2", next.getShareUrl());
        // Once row 2 has state 2 it drops out, leaving only 3.
        dao.updateSaved("2", 2);
        assertEquals(Arrays.asList(3L), codes(dao.getVideosByUserState(1, 2)));
    }

    @Test
    public void watchedPagesAreFiveNewestFirstAndKeysetPaged() {
        // Rows saved: 1 to 7 with isuser 1 and down 2; 8 with isuser 0 and down 2; 9 with isuser 0
        // and down 1; 10 with isuser 1 and down 1.
        save(1, 7, 1, 2);
        save(8, 8, 0, 2);
        save(9, 9, 0, 1);
        save(10, 10, 1, 1);
        // getWatchedVideos keeps only rows with isuser 1 and down 2, five per page, newest first:
        // 7 down to 3.
        assertEquals(Arrays.asList(7L, 6L, 5L, 4L, 3L), codes(dao.getWatchedVideos(0)));
        // Passing 3, the last code of the previous page, returns the codes below it: 2 and 1.
        assertEquals(Arrays.asList(2L, 1L), codes(dao.getWatchedVideos(3)));
        // getWatchedPage also takes 10 (isuser 1) and 8 (down 2), but not 9, which has neither.
        assertEquals(Arrays.asList(10L, 8L, 7L, 6L, 5L), codes(dao.getWatchedPage(0)));
        // After a page ending at 5, passing 5 returns 4 down to 1.
        assertEquals(Arrays.asList(4L, 3L, 2L, 1L), codes(dao.getWatchedPage(5)));
    }

    @Test
    public void updateUserStampsTimeCountedInItsWindowUntilReset() {
        // Both rows start with isuser 0 and no watch time.
        save(1, 2, 0, 0);
        long before = System.currentTimeMillis();
        // Stamps row 1 with the current time; before and after bracket that moment, with after set
        // one millisecond past it.
        dao.updateUser("1", 1);
        long after = System.currentTimeMillis() + 1;
        // Row 1 is counted only with third argument 1 and only inside the window; a window that
        // starts at after misses it.
        assertEquals(1, dao.countDayAutoVideos(before - 1, after, 1));
        assertEquals(0, dao.countDayAutoVideos(before - 1, after, 0));
        assertEquals(0, dao.countDayAutoVideos(after, after + 60000, 1));
        // Reset empties the table: the count drops to 0 and code 1 can be saved again.
        dao.resetOutlineTable();
        assertEquals(0, dao.countDayAutoVideos(before - 1, after, 1));
        assertEquals(1, dao.saveOutline(video(1, 0, 0)));
    }

    @Test
    public void channelsReplacedPerUserTypeInListOrder() {
        // Gson's lenient parsing accepts the unquoted names; the list order b, a is the opposite
        // of their sort values 9 and 1.
        List<Channel> channels = new Gson().fromJson("[{name:b,img:'',websiteUrl:'',sort:9},{name:a,img:'',websiteUrl:'',sort:1}]",
                new TypeToken<List<Channel>>() { }.getType());
        ChannelDao channelDao = new ChannelDao(app);
        channelDao.saveChannels(channels, 1);
        // Saving under flag 0 leaves flag 1's list alone, and names come back in list order, not
        // sorted by sort.
        channelDao.saveChannels(channels.subList(1, 2), 0);
        assertEquals(Arrays.asList("b", "a"), names(1));
        // A new save replaces that flag's list, so only a remains.
        channelDao.saveChannels(channels.subList(1, 2), 1);
        // An empty list leaves flag 0's channels as they were, so a is still listed.
        channelDao.saveChannels(new ArrayList<Channel>(), 0);
        assertEquals(Arrays.asList("a"), names(1));
        assertEquals(Arrays.asList("a"), names(0));
        channels.get(0).setName(null);
        // The list now includes a channel with a null name; afterwards flag 1 still lists only a.
        channelDao.saveChannels(channels, 1);
        assertEquals(Arrays.asList("a"), names(1));
    }

    @Test
    public void firstOpenEmptiesStorageFolder() throws Exception {
        // A file placed in the storage folder before the database exists.
        File stale = new File(FileUtil.getDownloadDir(app), "stale");
        assertTrue(stale.createNewFile());
        // The first query creates the database, and that creation empties the folder.
        assertTrue(dao.getCompleteVideos().isEmpty());
        assertFalse(stale.exists());
    }

    @Test
    public void upgradesVersion1Database() {
        // Builds a version-1 database by hand: CHANNEL has only id and name, and OUTLINE has no
        // shareUrl column.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseHelper.databaseName), null);
        v1.execSQL("CREATE TABLE CHANNEL (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(100))");
        v1.execSQL("INSERT INTO CHANNEL (name) VALUES ('old')");
        v1.execSQL("CREATE TABLE OUTLINE (id INTEGER PRIMARY KEY AUTOINCREMENT, linkurl VARCHAR(100), swfUrl VARCHAR(100),"
                + " bigImg VARCHAR(100), smallImg VARCHAR(100), code VARCHAR(50) UNIQUE, playTimes VARCHAR(20), goodTimes VARCHAR(20),"
                + " title VARCHAR(50), isuser INTEGER, saved INTEGER, time VARCHAR(100), savetime DOUBLE, channelid INTEGER, seconds VARCHAR(100))");
        // One finished row, code 5 with saved 2, which must survive the upgrade.
        v1.execSQL("INSERT INTO OUTLINE (code, saved, isuser) VALUES ('5', 2, 1)");
        v1.setVersion(1);
        v1.close();

        // The first dao use opens version 1, upgrades it and keeps row 5.
        assertEquals(Arrays.asList(5L), codes(dao.getCompleteVideos()));
        // shareUrl can now be stored and read back.
        assertEquals(1, dao.saveOutline(video(6, 1, 0)));
        assertEquals("share6", dao.getVideosByUserState(1, 2).get(0).getShareUrl());
        // The old channel row is not listed under flag 0.
        assertTrue(names(0).isEmpty());
    }
}

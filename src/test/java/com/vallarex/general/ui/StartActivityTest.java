/*
 * Robolectric tests for the startup flow: StartActivity and its ChannelLoadTask, run against the
 * Backend replacement. StartActivity.channels is static, so setUp clears it before each test, and
 * the tests wait for it to be set again. The helpers turn stored channels into name lists, and
 * envelope builds the {"json": payload} body that the parsers read. The tests cover the full
 * start, seeding of the user list from a download, and the fallback to a built-in list.
 */
package com.vallarex.general.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.vallarex.Backend;
import com.vallarex.app.xiangsheng.R;
import com.vallarex.framework.util.DisplayInfo;
import com.vallarex.framework.util.FileUtil;
import com.vallarex.general.bean.Channel;
import com.vallarex.general.db.ChannelDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static final List<String> BUILT_IN_USER = Arrays.asList("推荐", "经典相声", "小品");
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Clearing the field lets the waits tell a new load apart from an earlier test's value.
        StartActivity.channels = null;
    }

    static String envelope(String payload) {
        // Gson escapes the payload as a string value, so a JSON array ends up nested as text.
        return new Gson().toJson(Collections.singletonMap("json", payload));
    }

    private List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<String>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    private List<String> userChannels() {
        return names(new ChannelDao(app).getChannels(1));
    }

    @Test
    public void startLoadsChannelsAndSplashImageThenOpensMainHome() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backend.await(() -> start.isFinishing() && StartActivity.channels != null);
        assertEquals(MainHome.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DisplayInfo.screenWidth > 0);
        assertTrue(new File(FileUtil.getStorageRoot(app), "download").isDirectory());
        // After a start against the backend, three user channels (flag 1) and five channels in all
        // (flag 0) are stored, and the fifth channel is also in StartActivity.channels.
        assertEquals(Arrays.asList("热门相声", "传统相声", "单口相声"), userChannels());
        assertEquals(5, new ChannelDao(app).getChannels(0).size());
        assertEquals("相声大会", StartActivity.channels.get(4).getName());

        Backend.await(() -> start.saveMessage != null);
        assertEquals("图片保存成功！", start.saveMessage);
        // A second start must load the image saved by the first into splash_image.
        StartActivity next = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(((ImageView) next.findViewById(R.id.splash_image)).getDrawable());
        Backend.await(next::isFinishing);
    }

    @Test
    public void downloadSeedsUserListOnlyWhenEmpty() {
        ChannelLoadTask task = new ChannelLoadTask(Robolectric.buildActivity(StartActivity.class).get());
        // The user list starts empty, so only the isuser 1 entry b seeds it, while flag 0 keeps
        // both a and b.
        task.handleChannels(envelope("[{name:a,img:'',websiteUrl:'',isuser:0},{name:b,img:'',websiteUrl:'',isuser:1}]"));
        assertEquals(Arrays.asList("b"), userChannels());
        assertEquals(Arrays.asList("a", "b"), names(new ChannelDao(app).getChannels(0)));
        // Now that the user list is non-empty, a later download leaves it as b, but
        // StartActivity.channels still follows the newest download, which holds only c.
        task.handleChannels(envelope("[{name:c,img:'',websiteUrl:'',isuser:1}]"));
        assertEquals(Arrays.asList("b"), userChannels());
        assertEquals(Arrays.asList("c"), names(StartActivity.channels));
    }

    @Test
    public void fallsBackToBuiltInListWithoutUserChannelOfflineOrWithoutJson() {
        ChannelLoadTask task = new ChannelLoadTask(Robolectric.buildActivity(StartActivity.class).get());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the fetch returns null without a request, and that null is then fed back as one
        // of the responses.
        String offline = task.fetchChannelsInBackground();
        assertNull(offline);
        // Each of these falls back: a download with no isuser 1 entry, the null offline result,
        // and a body without "json". Each must end with five channels and the three built-in user
        // names.
        for (String response : new String[] {envelope("[{name:a,img:'',websiteUrl:'',isuser:0}]"), offline, "{}"}) {
            StartActivity.channels = null;
            task.handleChannels(response);
            assertEquals(5, StartActivity.channels.size());
            assertEquals(BUILT_IN_USER, userChannels());
        }
    }
}

/*
 * Robolectric tests for MainHome, the settings screen SetActivity, the feedback screen
 * yijianfankui and the question parsers. State is seeded through ChannelDao, OutlineDao,
 * SharedPreferences and real files before an activity is built. The test then drives views with
 * clicks and reads the outcome through Robolectric shadows: the next started activity, the latest
 * dialog or toast, and drawable resource ids. The offline helper removes the active network so
 * that connectivity checks fail.
 */
package com.vallarex.general.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallarex.Backend;
import com.vallarex.app.xiangsheng.R;
import com.vallarex.framework.util.FileUtil;
import com.vallarex.general.bean.Channel;
import com.vallarex.general.bean.Question;
import com.vallarex.general.bean.TVListContent;
import com.vallarex.general.db.ChannelDao;
import com.vallarex.general.db.OutlineDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static com.vallarex.general.ui.StartActivityTest.envelope;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The DAOs, the preferences and the connectivity shadow all work through this one application
     * context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String opened(android.app.Activity activity, int button) {
        activity.findViewById(button).performClick();
        // This reads the activity the click started. If the click starts nothing, the call returns
        // null and the test fails here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static int background(View view) {
        // This gives the drawable resource the background was inflated from, so it can be compared
        // with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static AlertDialog clickForDialog(SetActivity set, int row) {
        set.findViewById(row).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void mainHomeListsUserChannelsAndOpensSettingsAndFeedback() {
        // Gson's lenient parsing accepts the unquoted names, which gives two channels named x and
        // y.
        List<Channel> channels = new Gson().fromJson("[{name:x,img:'',websiteUrl:''},{name:y,img:'',websiteUrl:''}]",
                new TypeToken<List<Channel>>() { }.getType());
        // Both channels are stored under flag 1 and only x under flag 0. Two rows, with y at index
        // 1, show that the list comes from flag 1.
        new ChannelDao(app).saveChannels(channels, 1);
        new ChannelDao(app).saveChannels(channels.subList(0, 1), 0);
        MainHome home = Robolectric.buildActivity(MainHome.class).setup().get();
        ListView list = home.findViewById(R.id.channel_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("y", list.getAdapter().getItem(1));
        assertEquals(SetActivity.class.getName(), opened(home, R.id.btn_set));
        assertEquals(yijianfankui.class.getName(), opened(home, R.id.btn_feedback));
    }

    @Test
    public void settingsSaveSwitchesAndTimeAndShowThemAgain() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        SharedPreferences setting = set.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // With no saved preference, the screen shows "3天".
        assertEquals("3天", set.timeText.getText().toString());
        // Rotate is clicked twice and the other two switches once. Afterwards isxuanzhuan is
        // expected false, islixian true, and the toggle is expected on screen only, with no
        // isToggleOn key written.
        set.rotateSwitch.performClick();
        set.offlineSwitch.performClick();
        set.toggleSwitch.performClick();
        set.rotateSwitch.performClick();
        assertFalse(setting.getBoolean("isxuanzhuan", true));
        assertTrue(setting.getBoolean("islixian", false));
        assertEquals(R.drawable.bg_sb_off, background(set.rotateSwitch));
        assertEquals(R.drawable.bg_sb_on, background(set.toggleSwitch));
        assertFalse(setting.contains("isToggleOn"));

        AlertDialog dialog = clickForDialog(set, R.id.row_time);
        // The time dialog opens with row 1 checked for the default. Picking row 3 saves "2周" and
        // updates the label at once.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(3);
        assertEquals("2周", setting.getString("time", null));
        assertEquals("2周", set.timeText.getText().toString());

        // A fresh SetActivity must read every saved value back into its fields, its switch
        // backgrounds and the checked row.
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(again.isOffline);
        assertFalse(again.isRotate);
        assertEquals(R.drawable.bg_sb_on, background(again.offlineSwitch));
        assertEquals("2周", again.timeText.getText().toString());
        assertEquals(3, clickForDialog(again, R.id.row_time).getListView().getCheckedItemPosition());
        // A stored "1月" opens the dialog with row 1 checked, the same as the default.
        setting.edit().putString("time", "1月").commit();
        assertEquals(1, clickForDialog(again, R.id.row_time).getListView().getCheckedItemPosition());
    }

    @Test
    public void settingsClearCacheAfterConfirmationAndGoBack() throws Exception {
        // External storage is marked mounted before FileUtil paths are taken.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TVListContent video = new TVListContent();
        video.setItemId(1L);
        OutlineDao outlineDao = new OutlineDao(app);
        outlineDao.saveOutline(video);
        File base = new File(FileUtil.getBaseDir(app));
        try (RandomAccessFile cached = new RandomAccessFile(new File(FileUtil.getDownloadDir(app), "v.mp4"), "rw")) {
            // A 2 MiB file in the download folder is expected to show as "2M".
            cached.setLength(2 * 1024 * 1024);
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("2M", set.cacheSizeText.getText().toString());
        // Cancel must keep the base folder. idle runs the work posted to the main looper, so the
        // check sees its effect.
        clickForDialog(set, R.id.row_clear).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(base.isDirectory());
        // Confirming deletes the whole base folder and resets the size to "0M". Saving the same
        // outline afterwards is expected to return 1.
        clickForDialog(set, R.id.row_clear).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(base.exists());
        assertEquals(1, outlineDao.saveOutline(video));
        assertEquals("0M", set.cacheSizeText.getText().toString());
        set.findViewById(R.id.btn_back).performClick();
        assertTrue(set.isFinishing());
        // A new SetActivity creates the base folder again.
        Robolectric.buildActivity(SetActivity.class).setup();
        assertTrue(base.isDirectory());
    }

    @Test
    public void feedbackShowsQuestionsAndReusesThemWhenViewIsRecreated() throws Exception {
        // The backend replacement serves the question list that the fragment loads asynchronously.
        Backend.start();
        ActivityController<yijianfankui> feedback = Robolectric.buildActivity(yijianfankui.class).setup();
        QuestionFragment fragment = (QuestionFragment) feedback.get().getFragmentManager().findFragmentById(R.id.question_container);
        // The adapter is set only after the load completes, so the test waits for it.
        Backend.await(() -> fragment.listView.getAdapter() != null);
        assertEquals(3, fragment.listView.getAdapter().getCount());
        View row = fragment.listView.getAdapter().getView(0, null, fragment.listView);
        assertEquals("视频无法播放怎么办？", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

        // Going offline before detach and reattach shows that rebuilding the view reuses the
        // questions held by the fragment: there are still three rows and no network toast.
        offline();
        feedback.get().getFragmentManager().beginTransaction().detach(fragment).commitNow();
        feedback.get().getFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(3, fragment.listView.getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
        feedback.get().findViewById(R.id.btn_back).performClick();
        assertTrue(feedback.get().isFinishing());
    }

    @Test
    public void feedbackOfflineShowsNetworkError() {
        offline();
        Robolectric.buildActivity(yijianfankui.class).setup();
        // Starting the screen offline shows the network error string as a toast.
        assertEquals(app.getString(R.string.network_isConnected_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionParsersKeepOrEmptyTheListOnMissingData() {
        QuestionFragment fragment = new QuestionFragment();
        ArrayList<Question> kept = fragment.questions;
        QuestionResponseParser parser = new QuestionResponseParser(fragment);
        // A null response gives null. A body without "json" leaves the same list instance in
        // place.
        assertNull(parser.parseResponse(null));
        parser.parseResponse("{}");
        assertSame(kept, fragment.questions);
        parser.parseResponse(envelope("[{question:q,answer:a}]"));
        assertEquals("a", fragment.questions.get(0).getAnswer());
        // An empty payload, or a null "json" for QuestionListParser, empties the list.
        parser.parseResponse(envelope(""));
        assertTrue(fragment.questions.isEmpty());
        new QuestionListParser(fragment).parseResponse("{json:null}");
        assertTrue(fragment.questions.isEmpty());
        // Pending what=1 messages are removed so that none reaches this fragment, which was never
        // attached.
        fragment.handler.removeMessages(1);
    }
}

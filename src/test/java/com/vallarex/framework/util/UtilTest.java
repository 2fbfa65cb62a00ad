/*
 * Robolectric tests for DeviceInfo and FileUtil. Device identifiers persist in preferences. File
 * size and delete helpers work recursively and report their result as a boolean. The storage root
 * follows the external storage state.
 */
package com.vallarex.framework.util;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Creates the folder if needed and fills the file with length zero bytes, so sizes are exact.
     */
    private static File write(File dir, String name, int length) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }

    @Test
    public void deviceInfoKeepsGuidAndUuid() {
        // The standard MD5 digest of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceInfo.md5("abc"));
        String guid = DeviceInfo.getGuid(app);
        String uuid = DeviceInfo.getUuid(app);
        // The guid is stored under "guid" in the "phoneInfo" preferences, so later calls return
        // the same value.
        assertEquals(guid, app.getSharedPreferences("phoneInfo", 0).getString("guid", null));
        assertEquals(guid, DeviceInfo.getGuid(app));
        assertEquals(uuid, DeviceInfo.getUuid(app));
        assertNotEquals(guid, uuid);
        // These values come from the app's manifest meta-data and its version name.
        assertEquals("xiangsheng", DeviceInfo.getMetaData(app, "APPID"));
        assertEquals("1.0", DeviceInfo.getVersionName(app));
    }

    @Test
    public void sizesAndDeletes() throws IOException {
        File dir = new File(FileUtil.getDownloadDir(app));
        File a = write(dir, "a", 3);
        write(new File(dir, "sub"), "b", 4);
        // 3 bytes in a plus 4 bytes in sub/b makes 7: the size counts nested folders.
        assertEquals(7, FileUtil.getDirSize(dir.getPath()));
        // Returns true only when a file was removed: false for the now-missing file and false for
        // a folder.
        assertTrue(FileUtil.deleteFile(a.getPath()));
        assertFalse(FileUtil.deleteFile(a.getPath()));
        assertFalse(FileUtil.deleteFile(dir.getPath()));

        // clearDir empties the folder but keeps it.
        FileUtil.clearDir(dir.getPath());
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        write(new File(dir, "sub"), "c", 1);
        // deleteDir removes a non-empty folder together with its subfolders; a second call on the
        // missing folder gives false.
        assertTrue(FileUtil.deleteDir(dir.getPath()));
        assertFalse(dir.exists());
        assertFalse(FileUtil.deleteDir(dir.getPath()));
    }

    @Test
    public void storageRootIsExternalWhenMounted() {
        // Before the state is set, storage is not mounted, so the root is the app's cache folder.
        assertEquals(app.getCacheDir().getPath(), FileUtil.getStorageRoot(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/xiangsheng", FileUtil.getStorageRoot(app));
    }
}

/*
 * Robolectric tests for log files and their upload. LogFileManager writes lines to a current file
 * and splits it at a line limit. LogUploader sends the lines, plus base info, as a form to
 * LOG_URL. Here LOG_URL is the local BackendServer, whose received forms are collected in
 * server.uploads. /asal.gif answers 200 and /missing does not, which decides whether an upload is
 * accepted or rejected.
 */
package com.vallarex.analytics.logfile;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallarex.Backend;
import com.vallarex.analytics.http.HttpRequester;
import com.vallarex.analytics.http.HttpSender;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // This static state survives between tests; clearing it makes the first write of each test
        // start a new file.
        LogFileManager.currentLogFile = null;
        // the upload task runs at once on the calling thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    @Test
    public void writeLogSplitsAtMaxLineAndUploadsTheLinesWithBaseInfo() throws Exception {
        // LOG_URL is a static field, so each test sets its own target.
        LogUploader.LOG_URL = url("/asal.gif");
        // The third argument, 2, is the line limit: two lines fit in the first file, so the same
        // File comes back for the second write.
        File first = LogFileManager.writeLog(app, "{\"e\":\"play\",\"n\":1}\n", 2, false);
        assertSame(first, LogFileManager.writeLog(app, "{\"e\":\"stop\",\"n\":2.50}\n", 2, false));
        // Lets the clock move on before the third write, which must go to a new file.
        Thread.sleep(2);
        File second = LogFileManager.writeLog(app, "{\"e\":\"next\"}\n", 2, false);

        // Reaching the limit uploaded the first file to /asal.gif, which accepted it, so the file
        // was deleted.
        assertFalse(first.exists());
        assertEquals("{\"e\":\"next\"}\n", new String(Files.readAllBytes(second.toPath()), "utf-8"));
        List<Map<String, String>> uploads = server.uploads;
        Map<String, String> upload = uploads.get(uploads.size() - 1);
        // The lines arrive as one JSON array, each kept exactly as written: 2.50 keeps its
        // trailing zero.
        assertEquals("[{\"e\":\"play\",\"n\":1},{\"e\":\"stop\",\"n\":2.50}]", upload.get("json"));
        // base carries BaseLog's fields as JSON keys, and p6 arrives as a number.
        JsonObject base = JsonParser.parseString(upload.get("base")).getAsJsonObject();
        assertEquals("xiangsheng", base.get("p2").getAsString());
        assertEquals(1, base.get("p6").getAsInt());
        assertEquals("official", base.get("p32").getAsString());
    }

    @Test
    public void uploadKeepsTheFileUnlessAccepted() {
        LogUploader.LOG_URL = url("/missing");
        File file = LogFileManager.writeLog(app, "{\"e\":\"play\"}\n", 0, false);
        // Returns 1, the number of lines sent, even though /missing rejects them, and a rejected
        // upload keeps the file.
        assertEquals(1, LogFileManager.uploadLogs(app, file, false));
        assertTrue(file.exists());
        // deleteLogFile reports true only when it actually removes the file.
        assertTrue(LogFileManager.deleteLogFile(file));
        assertFalse(LogFileManager.deleteLogFile(file));
    }

    @Test
    public void uploadSkipsACorruptLineAndDeletesOnlyTheGivenEmptyFile() throws Exception {
        LogUploader.LOG_URL = url("/asal.gif");
        // The first line is cut off and is not valid JSON; the second line is valid.
        File current = LogFileManager.writeLog(app, "{\"e\":\"pl\n{\"e\":\"stop\"}\n", 0, false);
        File empty = new File(current.getParent(), "empty.txt");
        assertTrue(empty.createNewFile());
        // An empty file sends nothing, returns 0 and is deleted, while current, which was not
        // passed, stays for the next call.
        assertEquals(0, LogFileManager.uploadLogs(app, empty, false));
        assertFalse(empty.exists());
        assertEquals(1, LogFileManager.uploadLogs(app, current, false));
        assertFalse(current.exists());
        // Only the corrupt line was dropped, not the whole file.
        assertEquals("[{\"e\":\"stop\"}]", server.uploads.get(server.uploads.size() - 1).get("json"));
    }

    @Test
    public void postIsTrueOnlyOn200AndUsesTheCallersRequester() {
        HttpSender sender = HttpSender.getInstance();
        Map<String, String> form = Collections.singletonMap("json", "[]");
        // Returns true only for a 200 answer.
        assertTrue(sender.post(url("/asal.gif"), form));
        assertFalse(sender.post(url("/missing"), form));
        // The requester's configure runs before sending and can rewrite the URI, so the same
        // /missing call now reaches /asal.gif.
        assertTrue(sender.post(url("/missing"), form, new HttpRequester() {
            @Override
            public void configure(DefaultHttpClient client, HttpPost request) {
                request.setURI(URI.create(url("/asal.gif")));
            }
        }));
        try {
            // An argument that is not an HttpRequester is refused with IllegalArgumentException.
            sender.getRequester("not a requester");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

/*
 * Test helper shared by all test classes: one BackendServer per JVM, reused across tests, plus a
 * polling wait for work that finishes on other threads.
 */
package com.vallarex;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement once and points the app's HTTP requests at it, as a proxy. */
public final class Backend {
    public static BackendServer server;

    public static BackendServer start() throws IOException {
        if (server == null) {
            server = new BackendServer();
        }
        // Plain http requests made with HttpURLConnection go through this proxy, so the app's
        // fixed API host reaches the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper, 20 ms a step, while background threads work, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives worker threads time to run, and idleFor then runs whatever they
            // posted to the main looper.
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met on the last step still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}

package com.cyvitia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

/** Points the app at the content server stand-in and waits for its background work. */
public final class TestApp {
    private static ContentServer server;

    /** Starts the server once (a free port, stubs/data), points the session at it and, if asked, loads the server-side settings. */
    public static String useServer(boolean withSettings) {
        if (server == null) server = ContentServer.start(0, Paths.get("stubs/data"));
        final CyvitiaSingleton session = CyvitiaSingleton.getInstance();
        session.serverUrl = server.baseUrl();
        session.newsUrl = server.baseUrl() + "/news";
        session.infoUrl = server.baseUrl() + "/info";
        if (withSettings) {
            session.loadServerSideSettings();
            waitFor(() -> session.getUrls() != null);
        }
        return server.baseUrl();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private TestApp() { }
}

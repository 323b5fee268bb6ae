/*
 * Shared helpers for Robolectric tests. useServer starts a ContentServer and writes its URLs into
 * CyvitiaSingleton, start builds a MainActivity through its full lifecycle, and the tab, list,
 * touch and connectivity helpers act on that activity. Results arrive by posting to the main
 * looper, so waitFor and shown idle the looper before they look. settle runs after every test and
 * waits until the support loaders' thread pool is empty.
 */
package com.cyvitia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ContentServer;

/** Points the app at the content server stand-in and waits for its background work; the base of the tests. */
public abstract class TestApp {
    /**
     * Kept in a static field, so later tests reuse the same server.
     */
    private static ContentServer server;

    /** Starts the server once (a free port, stubs/data), points the session at it and, if asked, loads the server-side settings. */
    public static String useServer(boolean withSettings) {
        if (server == null) server = ContentServer.start(0, Paths.get("stubs/data"));
        return useServer(server, withSettings);
    }

    /** The same with a server of its own on another data folder. */
    public static String useServer(Path dataDir, boolean withSettings) {
        // Each call starts a new server, so a test can serve its own files.
        return useServer(ContentServer.start(0, dataDir), withSettings);
    }

    private static String useServer(ContentServer server, boolean withSettings) {
        final CyvitiaSingleton session = CyvitiaSingleton.getInstance();
        session.serverUrl = server.baseUrl();
        // The news and info URLs are built from the base: a base of B gives B/news and B/info.
        session.newsUrl = server.baseUrl() + "/news";
        session.infoUrl = server.baseUrl() + "/info";
        if (withSettings) {
            session.loadServerSideSettings();
            // loadServerSideSettings finishes asynchronously; waiting for getUrls keeps tests from
            // reading the settings before they arrive.
            waitFor(() -> session.getUrls() != null);
        }
        return server.baseUrl();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers results already posted to the main thread, so a condition that
            // is true after one idle returns at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // fail throws an AssertionError, and that is what ends the loop once the deadline has
            // passed.
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The main screen as its launcher starts it, with an intent if given. */
    public static <T extends MainActivity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the activity visible, so the
        // tabs and their first screen exist when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static TabHost tabHost(Activity activity) {
        return (TabHost) activity.findViewById(android.R.id.tabhost);
    }

    /** Selects the tab and returns the screen shown in it. */
    public static Fragment showTab(MainActivity activity, String tag) {
        tabHost(activity).setCurrentTabByTag(tag);
        return shown(activity);
    }

    /** The screen shown in the tab content. */
    public static Fragment shown(MainActivity activity) {
        // Idles first so that pending fragment transactions and tab switches have committed before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Marks row 2 of the list, a state that the list keeps in its saved view state. */
    public static void mark(ListFragment list) {
        list.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.getListView().setItemChecked(2, true);
    }

    /** Whether the list came back with its mark. */
    public static boolean marked(ListFragment list) {
        list.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // getCheckedItemPosition reports a position only in single choice mode, so the mode is set
        // again before reading it.
        return list.getListView().getCheckedItemPosition() == 2;
    }

    /** Pulls the list down with the finger and lets go. */
    public static void pull(View view) {
        final long time = SystemClock.uptimeMillis();
        // A press at y 10, then sixteen moves in 40-pixel steps to 640, then a release at 640: a
        // 630-pixel drag downward. Every event has the same timestamp.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, 640, 0));
    }

    /** Turns the connection off, as the connectivity service reports it. */
    public static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Lets the loaders' background work end, so that none of it writes into the next test's store. */
    @After
    public void settle() throws Exception {
        final ThreadPoolExecutor loaders = ReflectionHelpers.getStaticField(
                Class.forName("android.support.v4.content.ModernAsyncTask"), "THREAD_POOL_EXECUTOR");
        final long end = System.currentTimeMillis() + 10000;
        // Unlike waitFor, this never fails: after ten seconds the test simply ends. The pool must
        // have no running and no queued tasks.
        while ((loaders.getActiveCount() > 0 || !loaders.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }
}

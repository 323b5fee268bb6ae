/*
 * Runs the drift launcher activity under Robolectric against a ContentServer on a fixed port. It
 * prints the tab titles, optionally switches to another tab, lets about three seconds of loading
 * settle, then prints the visible text of the tab content. The server is stopped in finally, so
 * even a failed run frees the port.
 */
package com.cyvitia.driftallstars;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvitia.driftallstars.activity.MainActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ContentServer;

/**
 * The app's start here (README): the content server stand-in on 127.0.0.1:8080 with stubs/data, then
 * the launcher activity under Robolectric, printing what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final ContentServer server = ContentServer.start(8080, Paths.get("stubs/data"));
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
            final StringBuilder tabs = new StringBuilder("Tabs:");
            // The tab specs are read from the shadow's private field, in the order they were
            // added.
            for (TabHost.TabSpec spec : ReflectionHelpers.<List<TabHost.TabSpec>>getField(shadowOf(tabHost), "tabSpecs")) {
                tabs.append(" [").append(title(spec)).append(']');
            }
            System.out.println(tabs);
            // -Dtab=tab_info (or another tab's tag) shows that tab instead of the first.
            if (System.getProperty("tab") != null) tabHost.setCurrentTabByTag(System.getProperty("tab"));
            // Let the loads come in and the screen lay itself out.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("Shown tab: " + tabHost.getCurrentTabTag());
            print(activity.findViewById(R.id.realtabcontent), "  ");
        } finally {
            server.stop();
        }
    }

    private static String title(TabHost.TabSpec spec) {
        // A tab's title is the tab_title text of its indicator view.
        final View indicator = shadowOf(spec).getIndicatorAsView();
        return ((TextView) indicator.findViewById(com.cyvitia.R.id.tab_title)).getText().toString();
    }

    /**
     * Invisible views are skipped along with their whole subtrees. Every visible TextView with
     * text is printed, subclasses such as buttons included, all at the same indent, since the
     * indent is passed on unchanged.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}

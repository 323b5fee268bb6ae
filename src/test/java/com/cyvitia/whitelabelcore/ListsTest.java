/*
 * Starts MainActivity under Robolectric, opens the info or inbox tab and compares its list adapter
 * with rows seeded in the store and with the test server's data, then clicks a row to check the
 * ItemContent screen. Each test seeds rows first, then calls useServer or goOffline, and only then
 * starts the activity. list waits for the expected row count, and titles joins the rows so that
 * one assertion covers a whole order.
 */
package com.cyvitia.whitelabelcore;

import static com.cyvitia.TestApp.showTab;
import static com.cyvitia.TestApp.shown;
import static com.cyvitia.TestApp.start;
import static com.cyvitia.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.cyvitia.Settings;
import com.cyvitia.TestApp;
import com.cyvitia.models.Event;
import com.cyvitia.whitelabelcore.activity.MainActivity;
import com.cyvitia.whitelabelcore.model.NewsItem;
import com.cyvitia.whitelabelcore.screens.ItemContent;
import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;
import com.novoda.imageloader.core.model.ImageTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events list, the inbox news list and the item screen they open. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends TestApp {

    /**
     * Picks Event.title or NewsItem.title by each item's runtime type and appends ';', so events A
     * and B give "A;B;" and an empty adapter gives an empty string.
     */
    private static String titles(ListAdapter adapter) {
        final StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            final Object item = adapter.getItem(i);
            titles.append(item instanceof Event ? ((Event) item).title : ((NewsItem) item).title).append(';');
        }
        return titles.toString();
    }

    /**
     * The condition checks the adapter for null first, as the fragment may have none yet, and then
     * needs exactly count rows.
     */
    private static ListFragment list(MainActivity activity, String tab, int count) {
        final ListFragment list = (ListFragment) showTab(activity, tab);
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        return list;
    }

    private static Event event(String title, int priority, Long dateStamp) {
        final Event event = new Event();
        event.title = title;
        event.priority = priority;
        event.dateStamp = dateStamp;
        event.save();
        return event;
    }

    @Test
    public void eventsComeFromTheServerByPriorityAndOpenInTheTab() {
        final String server = TestApp.useServer(true);
        final MainActivity activity = start(MainActivity.class, null);
        final ListFragment list = list(activity, "tab_info", 3);
        // Three rows do not yet prove the order, so this also waits until Ridgeback comes first.
        waitFor(() -> titles(list.getListAdapter()).startsWith("Ridgeback"));
        assertEquals("Ridgeback Slide Cup;Cinder Loop Finals;Harbourline Drift Night;", titles(list.getListAdapter()));
        assertEquals(server + "/media/event2.png", ((Event) list.getListAdapter().getItem(0)).mediaPath);
        assertEquals(3, Event.getAll().size());

        // Pulling the list down loads it again.
        Event.deleteAll();
        // The store was just emptied, so getting back to three events shows that the pull loaded
        // them anew.
        TestApp.pull(((PullToRefreshListFragment) list).getPullToRefreshListView());
        waitFor(() -> Event.getAll().size() == 3);

        list.getListView().performItemClick(null, 1, 0);
        assertTrue(shown(activity) instanceof ItemContent);
        assertEquals("tab_info", activity.currentTab);
    }

    @Test
    public void offlineTheStoredEventsStayInOrderOfPriorityThenDate() {
        // Priorities and dates are mixed so the expected order "undated;dated;early;late;" shows
        // three things: priority 2 ahead of 1, the null date ahead of 3000 within priority 2, and
        // 2000 ahead of 5000 within priority 1.
        event("late", 1, 5000L);
        event("undated", 2, null);
        event("dated", 2, 3000L);
        event("early", 1, 2000L);
        TestApp.goOffline();
        final MainActivity activity = start(MainActivity.class, null);
        final ListFragment list = list(activity, "tab_info", 4);
        assertEquals("undated;dated;early;late;", titles(list.getListAdapter()));
        assertEquals(4, Event.getAll().size());
    }

    @Test
    public void withoutAMediaPrefixTheStoreIsKept() {
        event("stored", 1, null);
        TestApp.useServer(false);
        final MainActivity activity = start(MainActivity.class, null);
        // Three events are listed, yet the table holds only the seeded row: without a media prefix
        // the fetched events keep bare file names and the store is left as it was.
        final ListFragment list = list(activity, "tab_info", 3);
        assertEquals("event1.png", ((Event) list.getListAdapter().getItem(0)).mediaPath);
        assertEquals(1, Event.getAll().size());
    }

    @Test
    public void inboxFetchesTheNewsAndOpensAnItemWithItsTitleBodyAndImage() {
        final String server = TestApp.useServer(true);
        final MainActivity activity = start(MainActivity.class, null);
        final ListFragment list = list(activity, "tab_inbox", 3);
        final NewsItem first = (NewsItem) list.getListAdapter().getItem(0);
        assertEquals(server + "/media/news1.png", first.image);
        assertEquals(3, new Select().from(NewsItem.class).execute().size());
        // The fetch leaves a positive last-check time under this key, the same key the next test
        // sets to skip a fetch.
        assertTrue(new Settings().getLong("settings.newslastchecktime", 0) > 0);

        // Position 1 opens the item at adapter index 0, as the title check against first shows, so
        // list positions run one ahead of adapter indices.
        list.getListView().performItemClick(null, 1, 0);
        final ItemContent item = (ItemContent) shown(activity);
        assertEquals("tab_inbox", activity.currentTab);
        final View view = item.getView();
        assertEquals(first.title, ((TextView) view.findViewById(ResIds.titleView)).getText().toString());
        assertTrue(shadowOf((WebView) view.findViewById(ResIds.webView)).getLastLoadDataWithBaseURL().data.contains("Harbourline"));
        // The image tag is set after the screen shows, so the test waits for it before reading its
        // URL.
        waitFor(() -> item.getView().findViewById(ResIds.imageView).getTag() != null);
        assertEquals(first.image, ((ImageTag) view.findViewById(ResIds.imageView).getTag()).getUrl());
    }

    private static void storeNews() {
        final NewsItem stored = new NewsItem();
        stored.title = "stored";
        stored.newsItemId = "s1";
        stored.save();
    }

    @Test
    public void newsFetchedWithinTheHourIsNotFetchedAgain() {
        TestApp.useServer(true);
        storeNews();
        final Settings settings = new Settings();
        // The last check was 30 minutes ago, 30 * 60 * 1000 = 1,800,000 ms, which is within the
        // hour, so no fetch is expected.
        settings.putLong("settings.newslastchecktime", System.currentTimeMillis() - 30 * 60 * 1000);
        settings.commit();

        final MainActivity activity = start(MainActivity.class, null);
        final ListFragment list = list(activity, "tab_inbox", 1);
        // Half a second of wall time passes so that a fetch, had one started, could change the
        // list before the asserts.
        final long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("stored;", titles(list.getListAdapter()));
        assertEquals(1, new Select().from(NewsItem.class).execute().size());
    }

    @Test
    public void offlineTheStoredNewsStayAfterTheFailedFetch() throws Exception {
        storeNews();
        TestApp.goOffline();
        final ListFragment list = list(start(MainActivity.class, null), "tab_inbox", 1);
        settle();
        waitFor(() -> true);
        assertEquals("stored;", titles(list.getListAdapter()));
    }
}

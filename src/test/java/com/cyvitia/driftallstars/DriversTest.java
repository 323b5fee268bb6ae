/*
 * Drives the drift app's info tab through MainActivity under Robolectric. It checks the segments,
 * the order and filtering of the drivers list, and when driver details come from the local store
 * and when from the server. Tests seed rows with store, pick a segment with segment, read the list
 * order with names, open details with details, and then read whichever title view is visible.
 */
package com.cyvitia.driftallstars;

import static com.cyvitia.TestApp.showTab;
import static com.cyvitia.TestApp.shown;
import static com.cyvitia.TestApp.start;
import static com.cyvitia.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.TestApp;
import com.cyvitia.driftallstars.activity.MainActivity;
import com.cyvitia.driftallstars.drivers.DriverDetailsFragment;
import com.cyvitia.driftallstars.drivers.DriversListFragment;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.fragment.WebViewFragment;
import com.cyvitia.whitelabelcore.screens.InfoFragment;
import com.novoda.imageloader.core.model.ImageTag;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drift info tab: about, drivers, driver details and standings. */
@RunWith(RobolectricTestRunner.class)
public class DriversTest extends TestApp {
    private static final long HOUR = 60 * 60 * 1000;

    private static Fragment segment(MainActivity activity, int buttonId) {
        final Fragment tab = showTab(activity, "tab_info");
        tab.getView().findViewById(buttonId).performClick();
        // If the click replaced the tab's screen, there is no segment to return, and callers get
        // null.
        return shown(activity) == tab ? tab.getChildFragmentManager().findFragmentByTag("fragment_info") : null;
    }

    private static String names(MainActivity activity, int count) {
        final ListFragment list = (ListFragment) segment(activity, R.id.rbt_drivers);
        // The list fills from a loader, so the count is awaited; a different count times out
        // instead of returning a short list.
        waitFor(() -> list.getListAdapter().getCount() == count);
        final StringBuilder names = new StringBuilder();
        for (int i = 0; i < count; i++) names.append(((Driver) list.getListAdapter().getItem(i)).name).append(';');
        return names.toString();
    }

    private static Driver store(String driverId, String name, Integer weight, String country, long updatedAgo) {
        final Driver driver = new Driver();
        driver.driverId = driverId;
        driver.name = name;
        driver.weight = weight;
        driver.country = country;
        driver.biography = "<p>stored</p>";
        // Backdates the last update: an updatedAgo of 25 * HOUR makes the row 25 hours old.
        driver.timeUpdated = new Date(System.currentTimeMillis() - updatedAgo);
        driver.save();
        return driver;
    }

    /** Opens the driver's details and waits until the progress gives way. */
    private static View details(MainActivity activity, String driverId) {
        // Only the id is set, so the details screen has to load everything else.
        final Driver driver = new Driver();
        driver.driverId = driverId;
        activity.onDriverSelected(driver);
        final View view = shown(activity).getView();
        waitFor(() -> view.findViewById(android.R.id.progress).getVisibility() == View.GONE);
        return view;
    }

    private static String title(View details) {
        // A visible scroll container means the details loaded and the title is in titleView;
        // otherwise the error text is in text1.
        final View title = details.findViewById(R.id.scroll_container).getVisibility() == View.VISIBLE
                ? details.findViewById(R.id.titleView) : details.findViewById(android.R.id.text1);
        return ((TextView) title).getText().toString();
    }

    @Test
    public void infoTabSwitchesSegmentsAndKeepsTheirState() {
        final String server = TestApp.useServer(true);
        final MainActivity activity = start(MainActivity.class, null);
        assertTrue(segment(activity, R.id.rbt_about) instanceof InfoFragment);
        assertTrue(segment(activity, R.id.rbt_drivers) instanceof DriversListFragment);

        TestApp.mark((ListFragment) segment(activity, R.id.rbt_drivers));
        final Fragment standings = segment(activity, R.id.rbt_standings);
        assertTrue(standings instanceof WebViewFragment);
        // The standings segment loads the server's standings page with the session token appended.
        assertEquals(server + "/partners/drift-allstar-standings?token=local-session-token",
                shadowOf((WebView) ((ViewGroup) standings.getView()).getChildAt(0)).getLastLoadedUrl());
        // After switching away and back, row 2 is still checked, so the drivers list's view state
        // survives segment switches.
        assertTrue(TestApp.marked((ListFragment) segment(activity, R.id.rbt_drivers)));
    }

    @Test
    public void driversComeByWeightAndOpenTheirDetails() {
        TestApp.useServer(true);
        final MainActivity activity = start(MainActivity.class, null);
        assertEquals("Tomo Shirakaze;Liv Haraldsen-Vik;Cal Brannock;", names(activity, 3));
        final ListFragment list = (ListFragment) segment(activity, R.id.rbt_drivers);
        // getView with a null convertView inflates a fresh row for the first driver; its image tag
        // points at the small media.
        final View row = list.getListAdapter().getView(0, null, list.getListView());
        assertEquals("Smooth, precise and hard to follow.",
                ((TextView) row.findViewById(R.id.descriptionText)).getText().toString());
        assertTrue(((ImageTag) row.findViewById(R.id.imageView).getTag()).getUrl().endsWith("/media/small/d2.png"));

        // Position 1 opens the driver listed first, the same one adapter item 0 showed.
        list.getListView().performItemClick(null, 1, 0);
        assertTrue(shown(activity) instanceof DriverDetailsFragment);
        final View details = shown(activity).getView();
        waitFor(() -> details.findViewById(android.R.id.progress).getVisibility() == View.GONE);
        assertEquals("Tomo Shirakaze - Japan", title(details));
        assertTrue(((ImageTag) details.findViewById(R.id.imageView).getTag()).getUrl().endsWith("/media/large/d2.png"));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("#1 karting champion who switched"));
        // Loading the details writes the driver's country and update time into the store.
        final Driver stored = new Select().from(Driver.class).where("driverId=?", "d2").executeSingle();
        assertEquals("Japan", stored.country);
        assertNotNull(stored.timeUpdated);
    }

    @Test
    public void entriesWithoutNameOrIdAreDroppedAndMissingWeightCountsZero() throws Exception {
        // A private data folder lets this test serve its own drivers.json through a second server.
        final Path data = Files.createTempDirectory("drivers");
        // Four entries: a complete one with weight 5, one without driverId, one without name, and
        // one without weight.
        Files.write(data.resolve("drivers.json"), ("{\"drivers\":[{\"driverId\":\"h\",\"name\":\"Heavy\",\"weight\":5},"
                + "{\"name\":\"No id\"},{\"driverId\":\"x\"},{\"driverId\":\"l\",\"name\":\"Light\"}]}").getBytes());
        TestApp.useServer(data, false);
        // Only the two entries with both id and name remain. The one without weight comes first,
        // because a missing weight counts as 0 and sorts below 5. The store also holds just those
        // two.
        assertEquals("Light;Heavy;", names(start(MainActivity.class, null), 2));
        assertEquals(2, new Select().from(Driver.class).execute().size());
    }

    @Test
    public void offlineTheStoredDriversStay() {
        // Rows are inserted heaviest first, so the ascending order shown must come from weight,
        // not from insertion order.
        store("a", "Second", 2, null, 0);
        store("b", "First", 1, null, 0);
        TestApp.goOffline();
        assertEquals("First;Second;", names(start(MainActivity.class, null), 2));
    }

    @Test
    public void freshStoredDetailsShowWithoutTheServer() {
        store("d1", "Cal", 3, "Eire", HOUR);
        // This test starts no server and points serverUrl elsewhere, so the title has to come from
        // the stored row, which is an hour old and has a country.
        CyvitiaSingleton.getInstance().serverUrl = "http://127.0.0.1:9";
        final View view = details(start(MainActivity.class, null), "d1");
        assertEquals("Cal - Eire", title(view));
        assertEquals(View.VISIBLE, view.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void detailsExpireAfterADayOrWithoutCountry() {
        TestApp.useServer(true);
        // d1 is 25 hours old, and d3 is fresh but has no country. Both must be fetched again, so
        // the titles show the server's countries.
        store("d1", "Cal Brannock", 3, "Eire", 25 * HOUR);
        store("d3", "Liv", 2, null, HOUR);
        final MainActivity activity = start(MainActivity.class, null);
        assertEquals("Cal Brannock - Ireland", title(details(activity, "d1")));
        assertEquals("Liv - Norway", title(details(activity, "d3")));
    }

    @Test
    public void detailsErrorOfflineOrForAnUnknownDriver() {
        TestApp.useServer(true);
        store("d9", "Nobody", 1, "Nowhere", 25 * HOUR);
        final MainActivity activity = start(MainActivity.class, null);
        // d9 is stale and unknown to the server, so the load fails and text1 shows the error.
        assertEquals("Cannot load the driver details.", title(details(activity, "d9")));
        TestApp.goOffline();
        // Offline, d1 has no stored row, so its load fails too, and the failed load stores nothing
        // for it.
        assertEquals("Cannot load the driver details.", title(details(activity, "d1")));
        assertNull(new Select().from(Driver.class).where("driverId=?", "d1").executeSingle());
    }
}

/*
 * Checks the drift MainActivity: its set of tabs, the per-tab fragment stacks and Back, the photo
 * tab's hand-off to the camera, the core activity's info tab, and how a news push opens an item,
 * whether it comes in the launch intent or a new intent. Tabs are switched with TestApp.showTab
 * and the shown screen is read from the realtabcontent container, so each check sees the top of
 * the current tab's stack.
 */
package com.cyvitia.driftallstars;

import static com.cyvitia.TestApp.showTab;
import static com.cyvitia.TestApp.shown;
import static com.cyvitia.TestApp.start;
import static com.cyvitia.TestApp.tabHost;
import static com.cyvitia.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvitia.Constants;
import com.cyvitia.CyvitiaApplication;
import com.cyvitia.TestApp;
import com.cyvitia.driftallstars.activity.MainActivity;
import com.cyvitia.driftallstars.drivers.DriverDetailsFragment;
import com.cyvitia.driftallstars.drivers.TabInfoFragment;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.managers.CameraManagerWrapper;
import com.cyvitia.whitelabelcore.screens.FindEventsFragment;
import com.cyvitia.whitelabelcore.screens.InboxFragment;
import com.cyvitia.whitelabelcore.screens.InfoFragment;
import com.cyvitia.whitelabelcore.screens.ItemContent;
import com.cyvitia.whitelabelcore.screens.ProfileTabsFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen: its tabs, each tab's stack of screens, the photo tab and a news push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestApp {

    @Test
    public void startsOnFiveTabsAndShowsTheFirst() {
        // Robolectric created the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CyvitiaApplication);
        final MainActivity activity = start(MainActivity.class, null);

        // The shadow's private tabSpecs list holds the tabs in the order they were added.
        final List<TabHost.TabSpec> tabs = ReflectionHelpers.getField(shadowOf(tabHost(activity)), "tabSpecs");
        final String[] titles = {"Find events", "Info", "Photo", "Inbox", "Profile"};
        final int[] icons = {R.drawable.cyvitia_tab_find_events, R.drawable.cyvitia_tab_info,
                R.drawable.cyvitia_tab_take_photo, R.drawable.cyvitia_tab_inbox, R.drawable.cyvitia_tab_profile};
        assertEquals(5, tabs.size());
        for (int i = 0; i < 5; i++) {
            final View indicator = shadowOf(tabs.get(i)).getIndicatorAsView();
            assertEquals(titles[i], ((TextView) indicator.findViewById(com.cyvitia.R.id.tab_title)).getText().toString());
            final ImageView icon = (ImageView) indicator.findViewById(com.cyvitia.R.id.tab_icon);
            // Icons are compared by the drawable resource each one was created from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertTrue(shown(activity) instanceof FindEventsFragment);
    }

    @Test
    public void eachTabKeepsItsStackAndBackPopsIt() {
        TestApp.useServer(true);
        final MainActivity activity = start(MainActivity.class, null);
        // Each tab shows its own root screen the first time it is selected.
        assertTrue(showTab(activity, "tab_inbox") instanceof InboxFragment);
        assertTrue(showTab(activity, "tab_profile") instanceof ProfileTabsFragment);
        final Fragment info = showTab(activity, "tab_info");
        assertTrue(info instanceof TabInfoFragment);

        final Driver driver = new Driver();
        driver.driverId = "d1";
        // Opening a driver pushes its details onto the info tab's stack.
        activity.onDriverSelected(driver);
        final Fragment details = shown(activity);
        assertTrue(details instanceof DriverDetailsFragment);

        showTab(activity, "tab_inbox");
        // The same fragment instance comes back after visiting another tab, so stacks are kept per
        // tab and not rebuilt.
        assertSame(details, showTab(activity, "tab_info"));
        activity.onBackPressed();
        // Back pops one screen and brings back the original root instance.
        assertSame(info, shown(activity));
        // At a tab's root Back leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoTabStartsTheCameraAndKeepsThePreviousTab() {
        final MainActivity activity = start(MainActivity.class, null);
        showTab(activity, "tab_inbox");
        // Selecting the photo tab starts the camera screen for a result instead of showing a
        // fragment.
        showTab(activity, "tab_take_photo");

        final ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraManagerWrapper.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(1, camera.requestCode);
        assertEquals(MainActivity.class, camera.intent.getSerializableExtra("callingClass"));
        // Both the tab host's current tab and the shown screen stay on inbox.
        assertEquals("tab_inbox", activity.currentTab);
        assertTrue(shown(activity) instanceof InboxFragment);
    }

    @Test
    public void coreMainScreenShowsTheEventsInItsInfoTab() {
        // The core activity's info tab shows the events list, where the drift activity shows
        // TabInfoFragment.
        final com.cyvitia.whitelabelcore.activity.MainActivity activity =
                start(com.cyvitia.whitelabelcore.activity.MainActivity.class, null);
        assertTrue(shown(activity) instanceof FindEventsFragment);
        assertTrue(showTab(activity, "tab_info") instanceof InfoFragment);
    }

    @Test
    public void newsPushOpensTheItemInTheInbox() {
        TestApp.useServer(true);
        // The push names a news item by id, carried in the launching intent.
        final Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("pushType", Constants.TARGET_TYPE.news).putExtra("pushedId", "n2");
        final MainActivity activity = start(MainActivity.class, push);

        // The item is fetched asynchronously, so the test waits for ItemContent to appear.
        waitFor(() -> shown(activity) instanceof ItemContent);
        assertEquals("tab_inbox", tabHost(activity).getCurrentTabTag());
        final TextView title = (TextView) shown(activity).getView().findViewById(com.cyvitia.R.id.titleView);
        assertEquals("Ridgeback Slide Cup adds a night session", title.getText().toString());
        activity.onBackPressed();
        // Back returns to the inbox root, so the item was pushed onto the inbox tab's stack.
        assertTrue(shown(activity) instanceof InboxFragment);
    }

    @Test
    public void newsPushWithoutAnIdDoesNothingAndAnUnknownIdShowsTheError() {
        TestApp.useServer(true);
        // A controller keeps hold of the running activity, so newIntent can deliver pushes to it.
        final org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        final Intent push = new Intent().putExtra("pushType", Constants.TARGET_TYPE.news);
        controller.newIntent(push);
        // A condition that is already true just idles the main looper once.
        waitFor(() -> true);
        // Without pushedId no toast appears and the first tab stays on screen.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(shown(controller.get()) instanceof FindEventsFragment);

        // putExtra changes the same Intent, so this second push differs only by its unknown id.
        controller.newIntent(push.putExtra("pushedId", "n9"));
        waitFor(() -> "Cannot load the news.".equals(ShadowToast.getTextOfLatestToast()));
        // The error appears as a toast, and the shown screen does not change.
        assertTrue(shown(controller.get()) instanceof FindEventsFragment);
    }
}

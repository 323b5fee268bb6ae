/*
 * Starts MainActivity under Robolectric and drives the find-events and profile tabs by checking
 * radio buttons in their segment groups, then clicks profile menu items and inspects the
 * activities they start. segment is the shared path: it opens a tab, checks one segment, and
 * asserts that the child fragment found by tag is the one in the container. events and profile
 * wrap it with each tab's group, tag and container ids. Rows are seeded, and the user is logged
 * out, before the activity that should see them is started.
 */
package com.cyvitia.whitelabelcore;

import static com.cyvitia.TestApp.showTab;
import static com.cyvitia.TestApp.start;
import static com.cyvitia.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.StartActivity;
import com.cyvitia.TestApp;
import com.cyvitia.controllers.events.fragments.BookmarkedEventsFragment;
import com.cyvitia.controllers.events.fragments.NearbyEventsFragment;
import com.cyvitia.controllers.events.fragments.PastEventsFragment;
import com.cyvitia.controllers.global.GenericWebViewActivity;
import com.cyvitia.models.CurrentUser;
import com.cyvitia.models.Event;
import com.cyvitia.whitelabelcore.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find-events and profile segments, and the profile menu. */
@RunWith(RobolectricTestRunner.class)
public class SegmentsAndMenuTest extends TestApp {

    /** Checks the segment of the tab's screen and returns what it shows. */
    private static Fragment segment(MainActivity activity, String tab, int groupId, int segmentId, String tag, int container) {
        final Fragment screen = showTab(activity, tab);
        ((RadioGroup) screen.getView().findViewById(groupId)).check(segmentId);
        waitFor(() -> true);
        final Fragment shown = screen.getChildFragmentManager().findFragmentByTag(tag);
        // The fragment under the tag must also be the one in the container, so every segment of a
        // tab is expected to reuse one tag and one container.
        assertEquals(shown, screen.getChildFragmentManager().findFragmentById(container));
        return shown;
    }

    private static ListFragment events(MainActivity activity, int segmentId) {
        return (ListFragment) segment(activity, "tab_find_events", ResIds.segment_find_events, segmentId,
                "find_events_segment", ResIds.container_nearby_events);
    }

    private static String profile(MainActivity activity, int segmentId) {
        final Fragment content = segment(activity, "tab_profile", ResIds.segment_profile, segmentId,
                "profile_fragment", ResIds.fragment_container);
        // The profile text sits in the first child of the fragment's root view, read as a
        // TextView, for example "Profile of driftfan".
        return ((TextView) ((ViewGroup) content.getView()).getChildAt(0)).getText().toString();
    }

    private static void event(String title, Long dateStamp) {
        final Event event = new Event();
        event.title = title;
        event.dateStamp = dateStamp;
        event.save();
    }

    @Test
    public void findEventsSegmentsListTheirEventsAndKeepTheirState() {
        // Dates span the past (1000 ms after the epoch), none, and an hour ahead (3,600,000 ms).
        // The asserts expect two rows in the nearby segment and only the 1000 ms event in the past
        // segment.
        event("past", 1000L);
        event("undated", null);
        event("coming", System.currentTimeMillis() + 3600000L);
        final MainActivity activity = start(MainActivity.class, null);

        final ListFragment nearby = events(activity, ResIds.segment_nearby_events);
        assertTrue(nearby instanceof NearbyEventsFragment);
        assertEquals(2, nearby.getListAdapter().getCount());
        // The nearby fragment is marked before switching to the other segments. The last assert
        // expects the nearby segment to still be marked when it is shown again, so its state is
        // kept.
        TestApp.mark(nearby);

        final ListFragment bookmarked = events(activity, ResIds.segment_find_events_bookmarked);
        assertTrue(bookmarked instanceof BookmarkedEventsFragment);
        // No events are bookmarked, so the list shows its empty view with this text.
        assertEquals("No bookmarked events.", ((TextView) bookmarked.getListView().getEmptyView()).getText().toString());

        final ListFragment past = events(activity, ResIds.segment_past_events);
        assertTrue(past instanceof PastEventsFragment);
        assertEquals("past", ((Event) past.getListAdapter().getItem(0)).title);
        assertEquals(1, past.getListAdapter().getCount());

        assertTrue(TestApp.marked(events(activity, ResIds.segment_nearby_events)));
    }

    @Test
    public void profileSegmentsShowTheCurrentUsersProfile() {
        MainActivity activity = start(MainActivity.class, null);
        // Recent activity is the segment checked when the profile tab first opens.
        assertEquals(ResIds.segment_profile_recent_activity,
                ((RadioGroup) showTab(activity, "tab_profile").getView().findViewById(ResIds.segment_profile)).getCheckedRadioButtonId());
        assertEquals("Profile of driftfan", profile(activity, ResIds.segment_profile_recent_activity));
        assertEquals("Profile of driftfan", profile(activity, R.id.segment_profile_created_events));

        // After logout a new activity is started. The same segment then shows "Profile of " with a
        // trailing space, as there is no current user.
        CyvitiaSingleton.getInstance().logout();
        activity = start(MainActivity.class, null);
        assertEquals("Profile of ", profile(activity, ResIds.segment_profile_recent_activity));
    }

    @Test
    public void logOutEndsTheSessionAndOpensTheSignInScreen() {
        final MainActivity activity = start(MainActivity.class, null);
        showTab(activity, "tab_profile");
        // clickMenuItem passes back the activity's answer, so true means the activity handled the
        // logout item.
        assertTrue(shadowOf(activity).clickMenuItem(ResIds.menu_profile_logout));

        assertNull(CyvitiaSingleton.getInstance().token);
        assertNull(CurrentUser.getCurrent());
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The bitwise AND only needs FLAG_ACTIVITY_NEW_TASK among the flags, so other flags may be
        // set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());

        // Signed out already, log out still leads to the sign-in screen.
        final MainActivity again = start(MainActivity.class, null);
        showTab(again, "tab_profile");
        assertTrue(shadowOf(again).clickMenuItem(ResIds.menu_profile_logout));
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatIsOpensTheServersPageWhenItGivesOne() {
        // Before useServer is called, the item is handled but starts no activity; the test name
        // has it open a page only when the server gives one.
        final MainActivity withoutSettings = start(MainActivity.class, null);
        showTab(withoutSettings, "tab_profile");
        assertTrue(shadowOf(withoutSettings).clickMenuItem(ResIds.menu_profile_what_is_cyvitia));
        assertNull(shadowOf(withoutSettings).getNextStartedActivity());

        final String server = TestApp.useServer(true);
        final MainActivity activity = start(MainActivity.class, null);
        showTab(activity, "tab_profile");
        assertTrue(shadowOf(activity).clickMenuItem(ResIds.menu_profile_what_is_cyvitia));
        final Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenericWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The captured intent is run through a real GenericWebViewActivity. Its WebView, the first
        // child of the content root, must have loaded the server base plus /wis.html.
        final GenericWebViewActivity web = Robolectric.buildActivity(GenericWebViewActivity.class, page).setup().get();
        final WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server + "/wis.html", shadowOf(webView).getLastLoadedUrl());
    }
}

/*
 * Copies view and menu ids from R into constants of this class, so other packages read them from
 * ResIds instead of R.
 */
package com.cyvitia.whitelabelcore;

/** View and menu item ids of the core's screens. */
public final class ResIds {
    public static final int imageView = R.id.imageView;
    public static final int titleView = R.id.titleView;
    public static final int webView = R.id.webView;
    public static final int captionText = R.id.captionText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int fragment_container = R.id.fragment_container;
    public static final int segment_profile = R.id.segment_profile;
    public static final int segment_profile_recent_activity = R.id.segment_profile_recent_activity;
    /**
     * segment_find_events is the RadioGroup in FindEventsFragment. The three ids after it are its
     * buttons, and the checked id picks the list shown.
     */
    public static final int segment_find_events = R.id.segment_find_events;
    public static final int segment_nearby_events = R.id.segment_nearby_events;
    public static final int segment_find_events_bookmarked = R.id.segment_find_events_bookmarked;
    public static final int segment_past_events = R.id.segment_past_events;
    /**
     * The frame that receives each segment's list fragment.
     */
    public static final int container_nearby_events = R.id.container_nearby_events;
    public static final int menu_profile_logout = R.id.menu_profile_logout;
    public static final int menu_profile_what_is_cyvitia = R.id.menu_profile_what_is_cyvitia;

    private ResIds() { }
}

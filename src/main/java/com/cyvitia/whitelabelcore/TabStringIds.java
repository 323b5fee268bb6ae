/*
 * Holds drawable ids, not strings, for the tab icons; MainActivity.createTabIndicator takes such
 * an id as iconId.
 */
package com.cyvitia.whitelabelcore;

/** Icons of the main screen's tabs. */
public final class TabStringIds {
    public static final int cyvitia_tab_find_events = R.drawable.cyvitia_tab_find_events;
    public static final int cyvitia_tab_info = R.drawable.cyvitia_tab_info;
    public static final int cyvitia_tab_take_photo = R.drawable.cyvitia_tab_take_photo;
    public static final int cyvitia_tab_inbox = R.drawable.cyvitia_tab_inbox;
    public static final int cyvitia_tab_profile = R.drawable.cyvitia_tab_profile;

    private TabStringIds() { }
}

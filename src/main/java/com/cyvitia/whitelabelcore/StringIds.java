/*
 * Mirrors string resource ids as constants of this class, so code can name them through StringIds
 * instead of R; each value is read from R when the class loads.
 */
package com.cyvitia.whitelabelcore;

/** String ids of the core's screens. */
public final class StringIds {
    public static final int com_cyvitia_find_events = R.string.com_cyvitia_find_events;
    public static final int info = R.string.info;
    public static final int com_cyvitia_take_photo = R.string.com_cyvitia_take_photo;
    public static final int com_cyvitia_inbox = R.string.com_cyvitia_inbox;
    public static final int com_cyvitia_tab_profile = R.string.com_cyvitia_tab_profile;
    public static final int error_cannot_load_news = R.string.error_cannot_load_news;
    public static final int no_information = R.string.no_information;

    private StringIds() { }
}

/*
 * Reuses NearbyEventsFragment's list and refresh, changing only the query.
 */
package com.cyvitia.controllers.events.fragments;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.cyvitia.models.Event;

/** The stored events dated before now, latest first. */
public class PastEventsFragment extends NearbyEventsFragment {

    public static PastEventsFragment newInstance() {
        return new PastEventsFragment();
    }

    @Override
    protected From query(long now) {
        // Undated events never match, since comparing NULL with a number is not true in SQL.
        return new Select().from(Event.class).where("dateStamp < ?", now).orderBy("dateStamp DESC");
    }
}

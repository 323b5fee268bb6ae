/*
 * An ActiveAndroid table row for an event, also filled by Gson from the info feed through
 * InfoCollection. Static helpers read or delete all rows.
 */
package com.cyvitia.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Date;
import java.util.List;

/** An event from the info feed, stored for offline use. */
@Table(name = "Event")
public class Event extends Model {

    @Column(name = "title")
    public String title;

    @Column(name = "description")
    public String description;

    @Column(name = "mediaPath")
    public String mediaPath;

    @Column(name = "priority")
    public int priority;

    /** Milliseconds since the epoch, or null when the event has no date. */
    @Column(name = "dateStamp")
    public Long dateStamp;

    public int getPriority() {
        return priority;
    }

    public Date getDateStamp() {
        // Builds a new Date from the stored milliseconds on each call.
        return dateStamp != null ? new Date(dateStamp) : null;
    }

    public static List<Event> getAll() {
        return new Select().from(Event.class).execute();
    }

    public static void deleteAll() {
        // Removes every stored event with one SQL delete.
        new Delete().from(Event.class).execute();
    }
}

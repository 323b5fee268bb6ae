/*
 * Gson target for the events feed, mapping its items array onto a list of Event; the list is null
 * when items is absent.
 */
package com.cyvitia.models.mapping.collections;

import com.cyvitia.models.Event;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The events feed: {"items":[...]}. */
public class InfoCollection {

    @SerializedName("items")
    private List<Event> infoList;

    public List<Event> getInfoList() {
        return infoList;
    }
}

/*
 * Lets the lists pass a tapped event or news item to the hosting activity, which opens it.
 */
package com.cyvitia.whitelabelcore.screens;

import com.cyvitia.models.Event;
import com.cyvitia.whitelabelcore.model.NewsItem;

/** Implemented by the activity that opens the items tapped in the lists. */
public interface ItemOpener {

    void showItem(Event event);

    void showItem(NewsItem newsItem);
}

/*
 * Loads the event list on a background thread in two steps. Cached events are sorted and posted to
 * the result at once, then a fresh list is fetched over REST. When a media prefix is configured,
 * the fresh list replaces the cache, is saved and is sorted. If no fetched list is obtained, the
 * cached list is returned instead, but only while the loader is started.
 */
package com.cyvitia.whitelabelcore.screens;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.util.Log;

import com.cyvitia.NetworkUtils;
import com.cyvitia.RestClient;
import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.jsonmodel.ServerSideSettings;
import com.cyvitia.models.Event;
import com.cyvitia.models.mapping.collections.InfoCollection;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.springframework.web.client.ResourceAccessException;

final class EventsLoader extends AsyncTaskLoader<List<Event>> {
    /**
     * Created with the loader, so it posts to the thread that constructed it rather than to the
     * background thread running loadInBackground.
     */
    private Handler handler = new Handler();

    public EventsLoader(final Context context) {
        super(context);
    }

    @Override
    public final List<Event> loadInBackground() {
        return loadEvents();
    }

    private List<Event> loadEvents() {
        // The local cache may be null or empty, and in that case nothing is delivered before the
        // network step.
        final List<Event> cachedEvents = Event.getAll();

        if (cachedEvents != null && cachedEvents.size() > 0) {
            // Higher priority sorts first, and equal priorities sort by ascending date stamp.
            // Priorities 3 and 1 put the 3 first; two priority-2 events dated Monday and Tuesday
            // put Monday first. If either date is null the pair counts as equal.
            Collections.sort(cachedEvents, new Comparator<Event>() {
                @Override
                public int compare(final Event lhs, final Event rhs) {
                    final int leftPriority = lhs.getPriority();
                    final int rightPriority = rhs.getPriority();

                    if (leftPriority > rightPriority) {
                        return -1;
                    }
                    if (leftPriority < rightPriority) {
                        return 1;
                    }

                    final Date leftDateStamp = lhs.getDateStamp();
                    final Date rightDateStamp = rhs.getDateStamp();

                    if (leftDateStamp == null || rightDateStamp == null) {
                        return 0;
                    }

                    return leftDateStamp.compareTo(rightDateStamp);
                }
            });

            // Hands the sorted cache to the callbacks while the request below is still running, so
            // the list fills early; the value returned from loadInBackground is delivered
            // afterwards and replaces it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(cachedEvents);
                }
            });
        }

        List<Event> events = null;
        try {
            // With no network, the thrown ResourceAccessException takes the same logging path as a
            // failed connection, so the cache fallback in finally applies.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                final String url = CyvitiaSingleton.getInstance().infoUrl + "?token=" + CyvitiaSingleton.getInstance().token;
                final InfoCollection result = RestClient.getRestTemplate().getForObject(url, InfoCollection.class);
                events = result.getInfoList();
                if (!events.isEmpty()) {
                    final ServerSideSettings.URLs urls = CyvitiaSingleton.getInstance().getUrls();
                    final String mediaPrefix = urls != null ? urls.getMedia() : null;
                    // The cache is replaced only when a media prefix is known. Otherwise the
                    // fetched events are returned unprefixed and unsorted, and the old cache
                    // stays.
                    if (!TextUtils.isEmpty(mediaPrefix)) {
                        // Cleared first so the stored cache holds exactly the fetched events. Each
                        // relative mediaPath becomes prefix plus path, e.g. "x/" and "a.jpg" give
                        // "x/a.jpg".
                        Event.deleteAll();
                        for (final Event event : events) {
                            if (!TextUtils.isEmpty(event.mediaPath)) {
                                event.mediaPath = mediaPrefix + event.mediaPath;
                            }
                            event.save();
                        }
                        // Same order as the cached sort above, so both deliveries list events
                        // alike.
                        Collections.sort(events, new Comparator<Event>() {
                            @Override
                            public int compare(final Event lhs, final Event rhs) {
                                final int leftPriority = lhs.getPriority();
                                final int rightPriority = rhs.getPriority();

                                if (leftPriority > rightPriority) {
                                    return -1;
                                }
                                if (leftPriority < rightPriority) {
                                    return 1;
                                }

                                final Date leftDateStamp = lhs.getDateStamp();
                                final Date rightDateStamp = rhs.getDateStamp();

                                if (leftDateStamp == null || rightDateStamp == null) {
                                    return 0;
                                }

                                return leftDateStamp.compareTo(rightDateStamp);
                            }
                        });
                    }
                }
            } else {
                throw new ResourceAccessException("No network connection is available");
            }
        } catch (final ResourceAccessException e) {
            // Covers both the no-network case thrown above and connection failures raised by the
            // REST template.
            Log.e(InfoFragment.TAG, "Failed to send REST request since there is no connection: " + e.getMessage());
        } catch (final Exception e) {
            Log.e(InfoFragment.TAG, "Failed to send REST request.", e);
        } finally {
            // The cache is used only while the loader is started and no fetched list was assigned;
            // in any other case the result can be null.
            if (isStarted()) {
                if (events == null) {
                    events = cachedEvents;
                }
            }
        }

        return events;
    }

    @Override
    protected final void onStartLoading() {
        // Every start forces a new load, repeating both the cache delivery and the network fetch.
        forceLoad();
    }
}

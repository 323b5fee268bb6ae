/*
 * Fetches news items from a given URL on a background thread through NewsRepository. It returns
 * null when the fetch fails, and the callbacks treat null as "keep what is shown".
 */
package com.cyvitia.whitelabelcore.screens;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.cyvitia.whitelabelcore.data.NewsRepository;
import com.cyvitia.whitelabelcore.model.NewsItem;

import java.util.List;

import org.springframework.web.client.ResourceAccessException;

final class NewsLoader extends AsyncTaskLoader<List<NewsItem>> {
    private final String url;

    public NewsLoader(final Context context, final String baseUrl) {
        super(context);
        // The URL may be the empty string that NewsFragment stores for a null URI.
        url = baseUrl;
    }

    @Override
    public final List<NewsItem> loadInBackground() {
        return loadItems();
    }

    private List<NewsItem> loadItems() {
        List<NewsItem> newsItems = null;

        try {
            // Any exception is logged and swallowed, so a failure reaches the callbacks only as a
            // null list.
            newsItems = NewsRepository.loadNews(getContext(), url);
        } catch (final ResourceAccessException e) {
            Log.e(NewsFragment.TAG, "Failed to send REST request since there is no connection: " + e.getMessage());
        } catch (final Exception e) {
            Log.e(NewsFragment.TAG, "Failed to download news items from the server: ", e);
        }

        return newsItems;
    }
}

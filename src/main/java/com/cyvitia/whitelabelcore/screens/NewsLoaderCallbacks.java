/*
 * Coordinates the fragment's two news loaders through a shared fetch timestamp in Settings. When
 * the local query (id 1) finishes, it shows stored items and, if the last successful fetch is over
 * an hour old, forces the remote loader (id 2). The remote result replaces the list, ends the
 * refresh gesture and, when non-null, records the new fetch time.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.format.DateUtils;

import com.activeandroid.query.Select;
import com.cyvitia.Settings;
import com.cyvitia.components.loaders.QueryLoader;
import com.cyvitia.whitelabelcore.model.NewsItem;

import java.util.List;

final class NewsLoaderCallbacks implements
    LoaderManager.LoaderCallbacks<List<NewsItem>> {
  final NewsFragment fragment;

  NewsLoaderCallbacks(final NewsFragment fragment) {
    this.fragment = fragment;
  }

  public final void onLoadFinished(final Loader<List<NewsItem>> loader,
      final List<NewsItem> items) {
    final int id = loader.getId();
    switch (id) {
      case 1: {
        final boolean canRequestRemoteData;
        final Settings savedSettings = new Settings();
        final long lastCheckTime =
            savedSettings.getLong("settings.newslastchecktime", 0L);
        final long now = System.currentTimeMillis();
        // A fetch is due once an hour has passed: a check at 10:00 blocks fetching until just
        // after 11:00. The default of 0 makes the first run always fetch.
        canRequestRemoteData = lastCheckTime + DateUtils.HOUR_IN_MILLIS < now;

        if (canRequestRemoteData) {
          fragment.getLoaderManager().getLoader(2).forceLoad();
        }

        // While a fetch is due, an empty cache is not shown, so the list stays hidden instead of
        // flashing the empty text. With no fetch due, the result is shown even when null or empty.
        if (items != null && items.size() > 0 || !canRequestRemoteData) {
          showNewsItems(items);
        }

        break;
      }

      case 2: {
        // The server result replaces the list. A null result keeps what is shown.
        showNewsItems(items);
        fragment.refreshHelper.onRefreshComplete();

        // Only a non-null result moves the timestamp, so after a failed fetch the next local load
        // asks for the network again.
        if (items != null) {
          final Settings savedSettings = new Settings();
          savedSettings.putLong("settings.newslastchecktime", System.currentTimeMillis());
          savedSettings.commit();
        }

        break;
      }
    }
  }

  public final Loader<List<NewsItem>> onCreateLoader(final int id, final Bundle args) {
    final Loader<List<NewsItem>> loader;
    // The ids must match those passed to initLoader in NewsFragment; any other id gets null.
    if (id == 1) {
      loader = new QueryLoader<NewsItem>(
          fragment.getActivity(), new Select().from(NewsItem.class));
    } else if (id == 2) {
      loader = new NewsLoader(fragment.getActivity(), args.getString("arg_news_uri"));
    } else {
      loader = null;
    }
    return loader;
  }

  private void showNewsItems(final List<NewsItem> newsItems) {
    final NewsAdapter adapter = (NewsAdapter) fragment.getListAdapter();
    final int selected = fragment.getSelectedItemPosition();

    adapter.setNotifyOnChange(false);
    // A null list leaves the current items in place, while a non-null list, even an empty one,
    // replaces them.
    if (newsItems != null) {
      adapter.clear();
      for (final NewsItem item : newsItems) {
        adapter.add(item);
      }
    }
    fragment.setSelection(selected);
    // The list is shown with animation only when the fragment is resumed.
    if (fragment.isResumed()) {
      fragment.setListShown(true);
    } else {
      fragment.setListShownNoAnimation(true);
    }

    adapter.notifyDataSetChanged();
  }

  public final void onLoaderReset(final Loader<List<NewsItem>> loader) {
    final NewsAdapter adapter = (NewsAdapter) fragment.getListAdapter();
    adapter.clear();
    // Only the remote loader ends the pull-to-refresh gesture.
    if (loader.getId() == 2) {
      fragment.refreshHelper.onRefreshComplete();
    }
  }
}

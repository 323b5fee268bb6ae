/*
 * Loads the news list in the background for a pushed news id and opens the matching item.
 * runInBackground hands the URL parameters to findNewsItem, which downloads through NewsRepository
 * and scans for newsItemId. Every download failure is logged and becomes null. onResult then shows
 * an error when there is an exception or no match; otherwise it clears and selects the inbox tab
 * and shows the item there.
 */
package com.cyvitia.whitelabelcore.activity;

import android.util.Log;

import com.cyvitia.NetworkUtils;
import com.cyvitia.services.ActivityTask;
import com.cyvitia.whitelabelcore.StringIds;
import com.cyvitia.whitelabelcore.data.NewsRepository;
import com.cyvitia.whitelabelcore.model.NewsItem;
import com.cyvitia.whitelabelcore.screens.ItemContent;

import java.util.List;

import org.springframework.web.client.ResourceAccessException;

final class NewsLoadTask extends ActivityTask {
	
	/**
	 * Id of the pushed news item to look for in the downloaded list.
	 */
	final String newsItemId;
	
	protected NewsLoadTask(MainActivity activity, String newsItemId) {
		super(activity);
		this.newsItemId = newsItemId;
	}

	@Override
	protected final Object runInBackground(Object[] params) {
		return findNewsItem((String[]) params);
	}

	private NewsItem findNewsItem(String... params) {
		NewsItem result;
		try {
			String url = params[0];
			// If the activity is gone, the context is null and NewsRepository throws
			// IllegalArgumentException, which the generic catch below logs.
			final List<NewsItem> newsItems = NewsRepository.loadNews(activityRef.get(), url);
			if (newsItems != null) {
				result = null;
				for (final NewsItem item : newsItems) {
					// Linear scan that stops at the first item whose id matches; with no match,
					// result stays null.
					if (item.newsItemId.equals(newsItemId)) {
						result = item;
						break;
					}
				}
			} else {
				result = null;
			}
		} catch (ResourceAccessException e) {
			Log.e(MainActivity.TAG, "Failed to send REST request since there is no connection: " + e.getMessage());
			result = null;
		} catch (Exception e) {
			Log.e(MainActivity.TAG, "Failed to download news items from the server: ", e);
			result = null;
		}
		return result;
	}
	
	@Override
	protected final void onResult(Object loaded) {
		NewsItem result = (NewsItem) loaded;
		MainActivity activity = (MainActivity) activityRef.get();
		// The activity may have been destroyed while the download ran.
		if (activity == null) return;
		if (exception != null || result == null) {
			NetworkUtils.showError(activity, exception, StringIds.error_cannot_load_news);
		} else {
			activity.clearTab("tab_inbox");
			activity.selectTab("tab_inbox");
			
			ItemContent itemContent = ItemContent.newInstance(result.image, result.title, result.html);
			// showFragment targets activity.currentTab, so this relies on selectTab having made
			// the inbox current.
			activity.showFragment(activity.currentTab, itemContent, true, true);
		}
	}		
}

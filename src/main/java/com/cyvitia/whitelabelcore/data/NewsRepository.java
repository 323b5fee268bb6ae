/*
 * Downloads the news list from the server, prefixes image paths with the media server path, and
 * replaces the stored news table with the result. NewsLoadTask calls it from runInBackground. Bad
 * arguments and a missing network are reported as exceptions rather than as an empty list.
 */
package com.cyvitia.whitelabelcore.data;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.cyvitia.NetworkUtils;
import com.cyvitia.RestClient;
import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.jsonmodel.ServerSideSettings;
import com.cyvitia.whitelabelcore.model.NewsItem;

import java.util.List;

import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class NewsRepository {
	
	private static final String TAG = NewsRepository.class.getSimpleName();

	public static List<NewsItem> loadNews(Context context, String url) {
		if (TextUtils.isEmpty(url) || context == null) {
			throw new IllegalArgumentException("Parameter cannot be null");
		}
		// Thrown as ResourceAccessException so callers can handle no network the same way as a
		// failed connection.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			throw new ResourceAccessException("No network connection is available");
		}
		List<NewsItem> newsItems;
		// The session token is appended as a query parameter, for example "/news" becomes
		// "/news?token=abc".
		url = url + "?token=" + CyvitiaSingleton.getInstance().token;
		RestTemplate restTemplate = RestClient.getRestTemplate();
		JsonElement result = restTemplate.getForObject(url, JsonElement.class);
		// The response is expected to be a JSON object whose "items" member is an array.
		JsonArray array = result.getAsJsonObject().get("items").getAsJsonArray();
		Gson gson = new Gson();
		newsItems = gson.fromJson(array, new TypeToken<List<NewsItem>>() {}.getType());
		
		//prefix news item image urls with the media server path
		ServerSideSettings.URLs serverSideSettingsURLs = CyvitiaSingleton.getInstance().getUrls();
		// Without server settings, the prefix stays empty and image paths are kept as sent.
		String serverPath = "";
		if(serverSideSettingsURLs!=null) serverPath = serverSideSettingsURLs.getMedia();
		
		// Deletes every stored row before saving, so the table holds only the latest download.
		new Delete().from(NewsItem.class).execute();
		for (NewsItem item : newsItems) {
			// Example: a media path "/m/" and an image "a.jpg" give "/m/a.jpg"; empty image values
			// are left empty.
			if(!TextUtils.isEmpty(item.image)) item.image = serverPath + item.image;
			item.save();
		}
		return newsItems;
	}
}

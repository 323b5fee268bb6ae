package com.cyvitia.driftallstars.drivers;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cyvitia.NetworkUtils;
import com.cyvitia.RestClient;
import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.models.mapping.MappingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.springframework.web.client.ResourceAccessException;

/**
 * Delivers the cached rows first, then replaces the driver table with the server list and delivers
 * that. Callbacks can therefore fire twice per load.
 */
final class DriversLoader extends AsyncTaskLoader<List<Driver>> {

	/**
	 * Bound to the thread that constructs the loader, which is the main thread via onCreateLoader.
	 * Posted results therefore run on the thread deliverResult expects.
	 */
	private final Handler handler = new Handler();
	
	public DriversLoader(Context context) {
		super(context);
	}

	@Override
	public List<Driver> loadInBackground() {
		return loadDrivers();
	}

	/**
	 * Loads the drivers from the remote server, falling back to the cached ones.
	 * @return The list of drivers.
	 */
	private List<Driver> loadDrivers() {
		// The information is fetched from the REST API and stored in the local DB during the
		// fetch. So the DB is updated every time the loader is used.
		
		// Get the current cached drivers in the DB.
		final List<Driver> cachedDrivers = new Select()
				.from(Driver.class)
				.orderBy(Driver.FIELD_WEIGHT + " ASC")
				.execute();
		
		// First we post the cached data to the main thread.
		if (cachedDrivers != null && cachedDrivers.size() > 0) {
			// Early delivery of the cache from the background thread. The final result from
			// loadInBackground arrives later and replaces it.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					// Deliver the cached drivers while the remote ones are being loaded.
					deliverResult(cachedDrivers);
				}
			});
		}
		
		// The return result.
		List<Driver> result = null;
		
		// With no network the exception below is thrown on purpose, which routes to the catch and
		// returns the cache.
		try {
			// Check if there is actually a connection to network.
			if (NetworkUtils.isNetworkAvailable(getContext())) {
				// Refresh data from the REST API.
				String url = String.format("%s/partners/drift-allstar-drivers?token=%s",
						CyvitiaSingleton.getInstance().serverUrl, CyvitiaSingleton.getInstance().token);
				
				// Get the response JSON object.
				JsonObject response = RestClient.getRestTemplate().getForObject(url, JsonObject.class);
				
				// Parse drivers from the JSON.
				result = parseDrivers(response);

				// Order the items according to weight. This ordering is not required during the
				// write in the DB, and can thus be done later.
				if (result != null) {
					// Matches the ascending ORDER BY used for the cache. Weights 3, 1, 2 become 1,
					// 2, 3.
					Collections.sort(result, new Comparator<Driver>() {

						@Override
						public int compare(Driver lhs, Driver rhs) {
							return lhs.weight - rhs.weight;
						}
					});
				}
				
			} else {
				// There is no connection. Break.
				throw new ResourceAccessException("No network connection is available");
			}
			
			// Make sure that the list is not null. If it is, we return the cached drivers.
			if (result == null) result = cachedDrivers;
			
			// A parsed list is returned even when it is empty.
			return result;
			
		} catch (ResourceAccessException e) {
			// There is no connection to network. The caught exception shows this case.
			Log.e("DriversFragment", "Failed to send REST request since there is no connection: " + 
					e.getMessage());
			
		} catch (Exception e) {
			// Anything else is logged with its stack trace.
			Log.e("DriversFragment", "Failed to send REST request.", e);
		}
		
		// An exception was received, so return the parsed drivers if any, or the cached ones.
		if (result == null) result = cachedDrivers;
		
		// Holds whatever was parsed before the failure, otherwise the cache read at the start.
		return result;
	}

	/**
	 * Parses drivers from the JSON Object.
	 * @param response
	 *            A JSON Object that contains the current data fetched from the remote server.
	 */
	private static List<Driver> parseDrivers(JsonObject response) {
		
		// Without a "drivers" array this returns null and the table is left untouched. With one,
		// every row is deleted first, including biographies fetched earlier, so details are
		// refetched later.
		final JsonArray array = MappingUtils.getAs(JsonArray.class, response, "drivers", null);
		
		List<Driver> list = null;
		
		// If we have received correct data from the server, it can be parsed now.
		if (array != null) {
			// Create the list of the size of JSON array.
			list = new ArrayList<Driver>(array.size());
			
			// Reset the local storage driver table.
			new Delete().from(Driver.class).execute();
			
			// Iterate through all of the drivers contained in the JSON array.
			Iterator<JsonElement> iterator = array.iterator();
			
			// The current JSON object item.
			JsonObject entry;
			
			// The object to store to local storage.
			Driver newDriver;
			
			// Iterate through all items and store data.
			while (iterator.hasNext()) {
				// A non-object element throws here and aborts the parse. loadDrivers then returns
				// the list read before the delete.
				entry = iterator.next().getAsJsonObject();
				newDriver = new Driver();
				newDriver.name = MappingUtils.getAs(String.class, entry, "name", null);
				newDriver.photoUri = MappingUtils.getAs(String.class, entry, "photo", null);
				// A missing weight defaults to 0 and sorts first.
				newDriver.weight = MappingUtils.getAs(Integer.class, entry, "weight", 0);
				newDriver.driverId = MappingUtils.getAs(String.class, entry, "driverId", null);
				newDriver.summary = MappingUtils.getAs(String.class, entry, "summary", null);
				
				// If there is a name and UID is set, the object can be stored.
				if (!TextUtils.isEmpty(newDriver.name) && !TextUtils.isEmpty(newDriver.driverId)) {
					// Entries without a name or driverId are neither saved nor listed.
					newDriver.save();
					list.add(newDriver);
				}
			}
		}
		
		return list;
	}

	@Override
	protected void onStartLoading() {
		// Forces a fresh load on every start.
		forceLoad();
	}
	
}

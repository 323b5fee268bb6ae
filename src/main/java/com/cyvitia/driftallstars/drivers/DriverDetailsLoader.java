package com.cyvitia.driftallstars.drivers;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.cyvitia.RestClient;
import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.models.mapping.MappingUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fetches biography and country for one driver and writes them into the existing local row. The
 * result holds at most one driver.
 */
final class DriverDetailsLoader extends AsyncTaskLoader<List<Driver>> {

	/**
	 * ID of the driver information to load.
	 */
	private final String driverId;
	
	/**
	 * Creates a loader for loading driver details from the remote server.
	 * @param context
	 *            Current application context.
	 * @param driverId
	 *            A driver identifier received from the remote server (i.e. it's not
	 *            Android side ID).
	 */
	public DriverDetailsLoader(Context context, String driverId) {
		super(context);
		this.driverId = driverId;
	}

	@Override
	public List<Driver> loadInBackground() {
		
		return loadRemoteDetails();
	}

	/**
	 * Loads the driver details from the remote server only.
	 * @return The driver details from the remote server.
	 */
	private List<Driver> loadRemoteDetails() {
		// Never returned as null. An empty list signals failure to the callbacks.
		List<Driver> list = new ArrayList<Driver>(1);
		
		try {
			// A null or empty ID skips the request and returns the empty list.
			if (!TextUtils.isEmpty(driverId)) {
				// The remote server URL.
				String url = String.format("%s/partners/drift-allstar-drivers/%s?token=%s",
						CyvitiaSingleton.getInstance().serverUrl, driverId,
						CyvitiaSingleton.getInstance().token);

				// Send the REST request.
				JsonObject result = RestClient.getRestTemplate().getForObject(url, JsonObject.class);
				
				// Parse the response to extract the driver biography.
				Driver driver = null;
				// Assigned inside the condition below. The row is looked up by the ID from the
				// response, not by the driverId field.
				String remoteId = null;
				
				// Check if the response contain necessary fields.
				if (result != null && !TextUtils.isEmpty(remoteId = 
						MappingUtils.getAs(String.class, result, "driverId", null))) {
					
					// Get the corresponding data from the local storage.
					driver = new Select().from(Driver.class).where(Driver.FIELD_DRIVER_ID + "=?", 
							remoteId).executeSingle();
					
					// If the driver was found from the local storage.
					if (driver != null) {
						// Map the result data to driver object.
						driver.biography = MappingUtils.getAs(String.class, result, "biog", null);
						driver.country = MappingUtils.getAs(String.class, result, "country", null);
						// Stamping the time restarts the 24-hour window checked in
						// DriverDetailsLoaderCallbacks.
						driver.timeUpdated = Calendar.getInstance().getTime();
						
						// Save the changes.
						driver.save();
					}
				}
				
				// When no local row matches, nothing is inserted here, so the caller sees an empty
				// list.
				if (driver != null) list.add(driver);
			}
			
		} catch (RuntimeException e) {
			// Any RuntimeException is logged and yields the empty list.
			Log.e("LocalRemoteDetailsLoader", "Failed to load driver details.", e);
		}
		
		return list;
	}

	@Override
	public void onStartLoading() {
		// Loads on every start without keeping a delivered result, so each start calls the server.
		forceLoad();
	}

}

package com.cyvitia.driftallstars.drivers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.cyvitia.NetworkUtils;
import com.cyvitia.components.loaders.QueryLoader;
import com.cyvitia.driftallstars.R;
import com.cyvitia.driftallstars.model.Driver;

import java.util.Calendar;
import java.util.List;

/**
 * One instance serves both loader IDs. DETAILS queries the local row, FALLBACK calls the server,
 * and onLoadFinished branches on loader.getId().
 */
final class DriverDetailsLoaderCallbacks implements LoaderCallbacks<List<Driver>> {

	final DriverDetailsFragment fragment;
	
	DriverDetailsLoaderCallbacks(DriverDetailsFragment driverDetailsFragment) {
		this.fragment = driverDetailsFragment;
	}
	
	@Override
	public void onLoadFinished(Loader<List<Driver>> loader, List<Driver> response) {
		
		Context context = fragment.getActivity();
		View fragmentView = fragment.getView();
		// Results can arrive after the activity is gone or the view is destroyed. Nothing is bound
		// then.
		if (context == null || fragmentView == null) return;
		
		if (loader.getId() == DriverDetailsFragment.DETAILS_LOADER_ID) {
			
			Driver driver = null;
			
			// Only the first matching row is used. An empty or null result leaves driver null,
			// which starts the fallback.
			if (response != null && response.size() > 0) {
				driver = response.get(0);
				
				// Check if the cached data is older than the defined period or not. If it has expired,
				// need to download the most recent one.
				long timeNow = Calendar.getInstance().getTime().getTime();
				// This is the expiry moment. Updated at T, the row stays valid until T +
				// 86,400,000 ms (24 h). A null timeUpdated gives 0, so the row always counts as
				// expired.
				long timeUpdated = driver.timeUpdated != null ? driver.timeUpdated.getTime() +
						DriverDetailsFragment.CACHE_DURATION_MS : 0;
				
				// We consider that data has expired also if any of the essential data fields
				// are missing.
				if (TextUtils.isEmpty(driver.biography) || TextUtils.isEmpty(driver.country) ||
						timeNow > timeUpdated) {
					
					// Clear the data from the old cache so that it can't be used anymore.
					driver = null;
				}
			}
			
			// If we were unable to find any cached results from the local storage.
			if (driver == null) {
				// We first try to fetch the details from the server.
				// Use the NetworkUtils.isNetworkAvailable() method to test for Internet.
				if (NetworkUtils.isNetworkAvailable(context)) {
					// Start a new loader.
					fragment.getLoaderManager().initLoader(DriverDetailsFragment.FALLBACK_LOADER_ID, 
							fragment.getArguments(), this);
					
					// No need to hide the "loading" text yet.
					
				} else {
					// No internet for fallback loading, nor DB cache, so we only show an error.
					
					// We hide the progress and show the error message.
					View progressView = fragmentView.findViewById(android.R.id.progress);
					
					// The error text lives in the fragment layout under android.R.id.text1.
					TextView textView = (TextView) fragment.getView().findViewById(android.R.id.text1);
					textView.setText(context.getString(R.string.error_not_driver_details));
					
					// Hide the progress bar, show the error.
					NetworkUtils.toggleViews(context, progressView, textView, true);
				}
				
			} else {
				// We found the data from the local storage. The remote loading is not needed.
				
				// Hide the progress bar and show the loaded data UI.
				View progressView = fragmentView.findViewById(android.R.id.progress);
				View containerView = fragmentView.findViewById(R.id.scroll_container);
				
				NetworkUtils.toggleViews(context, progressView, containerView, true);
				
				fragment.bindDriver(driver);
			}
			
		} else if (loader.getId() == DriverDetailsFragment.FALLBACK_LOADER_ID) {
			
			View progressView = fragmentView.findViewById(android.R.id.progress);
			
			// DriverDetailsLoader never returns null. An empty list covers every failure,
			// including a server response for a driver with no local row.
			if (response == null || response.size() == 0) {
				// The fallback have failed. So we hide the progress and show the error message.
				TextView textView = (TextView) fragment.getView().findViewById(android.R.id.text1);
				textView.setText(context.getString(R.string.error_not_driver_details));
				
				// Toggle the progress and error views.
				NetworkUtils.toggleViews(context, progressView, textView, true);
				
			} else {
				// The fallback succeeded.
				
				// Get the Driver details.
				Driver driver = response.get(0);
				
				View containerView = fragmentView.findViewById(R.id.scroll_container);
				fragment.bindDriver(driver);
				
				// Hide the progress bar, show the details.
				NetworkUtils.toggleViews(context, progressView, containerView, true);
			}
			
		}
	}

	@Override
	public Loader<List<Driver>> onCreateLoader(final int id, final Bundle args) {
		// Stays null when the activity is gone or the ID matches neither case.
		Loader<List<Driver>> loader = null;

		Context context = fragment.getActivity();
		if (context != null) {
			switch (id) {
			// Loads the details from the local storage.
			case DriverDetailsFragment.DETAILS_LOADER_ID:
				// The driver ID is bound as a query parameter rather than concatenated into the
				// SQL.
				loader = new QueryLoader<Driver>(context, new Select().from(Driver.class).where(
						Driver.FIELD_DRIVER_ID + "=?", 
						args.getString(DriverDetailsFragment.ARGUMENT_DRIVER_ID)));
				break;

			// Loads the details from the remote server.
			case DriverDetailsFragment.FALLBACK_LOADER_ID:
				// Fetches from the server and updates the existing local row.
				loader = new DriverDetailsLoader(context, 
						args.getString(DriverDetailsFragment.ARGUMENT_DRIVER_ID));
				break;
			}
		}

		return loader;
	}

	@Override
	public void onLoaderReset(Loader<List<Driver>> loader) { }
}

package com.cyvitia.driftallstars.drivers;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.cyvitia.driftallstars.model.Driver;

import java.util.List;

/**
 * Refills DriverListAdapter with each DriversLoader result. When a cache exists, this runs first
 * with the cached rows, then with the fresh ones.
 */
final class DriversLoaderCallbacks implements LoaderCallbacks<List<Driver>> {

	final DriversListFragment fragment;
	
	DriversLoaderCallbacks(DriversListFragment driversListFragment) {
		this.fragment = driversListFragment;
	}
	
	@Override
	public void onLoadFinished(Loader<List<Driver>> loader, List<Driver> response) {
		// Get the adapter and change the flags so that they only take effect after all
		// additions are done. Otherwise empty screen might be drawn in between.
		DriverListAdapter adapter = (DriverListAdapter) fragment.getListAdapter();
		
		// Read before clear so the scroll position can be restored after the refill.
		int selectedPosition = fragment.getSelectedItemPosition();
		
		// Without this, each clear and add would redraw the list mid-refill.
		adapter.setNotifyOnChange(false);
		
		// Clear current entries in data structure that list adapter uses.
		adapter.clear();
		
		if (response != null) {
			// Add every item to the data structure that list adapter uses.
			for (Driver driver : response) {
				// Order is kept as delivered, which is sorted by weight.
				adapter.add(driver);
			}
		}
		
		// Restore selection state of list.
		fragment.setSelection(selectedPosition);

		// The list should now be shown.
		fragment.setListShown(true);
		
		// Notifies that the dataset has changed. Otherwise the changes won't take effect
		// if 'notifyOnChange' is 'false'.
		adapter.notifyDataSetChanged();
		
		// Mark as refresh complete.
		fragment.pullToRefreshHelper.onRefreshComplete();
	}

	@Override
	public Loader<List<Driver>> onCreateLoader(int id, Bundle args) {
		// The ID and args are ignored because this callback serves a single loader.
		return new DriversLoader(fragment.getActivity());
	}

	@Override
	public void onLoaderReset(Loader<List<Driver>> loader) {
		// Clears the previous values.
		DriverListAdapter adapter = (DriverListAdapter) fragment.getListAdapter();
		// Leaves the adapter empty once the loader's data is gone.
		adapter.clear();
		
		// Mark as refresh complete.
		fragment.pullToRefreshHelper.onRefreshComplete();
	}
}

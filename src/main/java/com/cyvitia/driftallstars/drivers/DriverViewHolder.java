package com.cyvitia.driftallstars.drivers;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's subviews. DriverListAdapter.getView stores it as the row View's tag.
 */
final class DriverViewHolder {

	/**
	 * The parent DriverListAdapter of this holder element.
	 */
	final DriverListAdapter adapter;
	
	/**
	 * TextView for displaying the driver name.
	 */
	TextView captionView;
	
	/**
	 * TextView for displaying the driver summary.
	 */
	TextView summaryView;
	
	/**
	 * ImageView for displaying the driver photo.
	 */
	ImageView photoView;
	
	/**
	 * Create a new view holder target for the specified custom list view adapter.
	 * @param driverListAdapter
	 *            The adapter that uses this holder.
	 */
	DriverViewHolder(DriverListAdapter driverListAdapter) {
		this.adapter = driverListAdapter;
	}
	
}

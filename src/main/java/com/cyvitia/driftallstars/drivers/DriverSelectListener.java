package com.cyvitia.driftallstars.drivers;

import com.cyvitia.driftallstars.model.Driver;

/**
 * Implemented by the host activity. DriversListFragment looks it up on each click and ignores
 * clicks when it is absent.
 */
public interface DriverSelectListener {

	/**
	 * Identifies that the given content is selected by the user.
	 * @param driver
	 *            The driver the user wants to see.
	 */
	public void onDriverSelected(Driver driver);
	
}

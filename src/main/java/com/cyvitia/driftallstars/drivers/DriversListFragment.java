package com.cyvitia.driftallstars.drivers;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvitia.components.PullToRefreshHelper;
import com.cyvitia.driftallstars.R;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.fragment.FragmentUtils;
import com.cyvitia.fragment.SponListFragment;

/**
 * A fragment that displays a list of drivers.
 * <p>
 * The activity containing this fragment can implement the {@link DriverSelectListener} interface
 * for listening to driver selection events.
 */
public final class DriversListFragment extends SponListFragment {
			
	/**
	 * The ID of the loader to load the drivers list.
	 */
	private final int LOADER_ID = 1;
			
	/**
	 * The pull to refresh helper for this fragment.
	 */
	PullToRefreshHelper pullToRefreshHelper;
	
	/**
	 * Creates a new instance of the DriversListFragment.
	 * @return The new fragment instance.
	 */
	public static DriversListFragment newInstance() {
		return new DriversListFragment();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Refreshing is allowed only by pulling from the top.
		PullToRefreshListView pullView = (PullToRefreshListView) pullToRefreshListView;
		pullView.setMode(Mode.PULL_FROM_START);
				
		// Set message to be shown whenever the list is empty.
		setEmptyText(getResources().getString(R.string.no_information));
		
		// Create a new adapter that binds the driver details to the views.
		DriverListAdapter adapter = new DriverListAdapter(this, 
				getActivity());
		
		// Must come before initLoader, because DriversLoaderCallbacks reads this adapter through
		// getListAdapter().
		setListAdapter(adapter);

		// Indeterminate progress indicator is shown while the data is loading.
		setListShown(false);
		
		// Start loading the drivers list.
		getLoaderManager().initLoader(LOADER_ID, null, new DriversLoaderCallbacks(this));
		
		// Create a pull to refresh helper.
		pullToRefreshHelper = new PullToRefreshHelper(this, pullView, LOADER_ID);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		// Find the DriverSelectListener implemented by the activity, if any.
		DriverSelectListener selectListener = FragmentUtils.getCallback(getActivity(), 
				DriverSelectListener.class);
		
		// The header view of the list must be excluded from the click.
		int actualPosition = position - 1;
		
		// Position 0 is the header row. A tap at position 1 selects adapter item 0. Clicks are
		// ignored when the activity has no DriverSelectListener.
		if (selectListener != null && actualPosition >= 0) {
			Driver selectedDriver = ((DriverListAdapter) getListAdapter()).getItem(
					actualPosition);
			
			selectListener.onDriverSelected(selectedDriver);
		}
	}
	
}

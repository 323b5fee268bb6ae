package com.cyvitia.driftallstars.drivers;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitia.components.loaders.ImageLoader;
import com.cyvitia.driftallstars.R;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.fragment.SponFragment;
import com.cyvitia.managers.SPONImageUtility;
import com.cyvitia.managers.SPONImageUtility.SPONImageSize;

/**
 * Shows one driver. It reads the local row first and falls back to the server through
 * DriverDetailsLoaderCallbacks, which owns both loaders.
 */
public final class DriverDetailsFragment extends SponFragment {
	
	/**
	 * Holds the server-side driverId, not the ActiveAndroid row ID.
	 */
	static final String ARGUMENT_DRIVER_ID = "arg_driver_id";
	
	/**
	 * Loader ID for loading the details from the local storage.
	 */
	static final int DETAILS_LOADER_ID = 1;
	
	/**
	 * Loader ID for loading the details from the remote server.
	 */
	static final int FALLBACK_LOADER_ID = 2;
	
	/**
	 * The duration to keep the cached data before updating it from the server.
	 */
	static final long CACHE_DURATION_MS = DateUtils.DAY_IN_MILLIS;
	
	/**
	 * @param driverId        A driver identifier received from the remote server (i.e. it's not
	 *                        Android side ID). The fragment will load the details from the
	 *                        local storage or the remote server.
	 * @return A new instance of the DriverDetailsFragment.
	 */
	public static DriverDetailsFragment newInstance(String driverId) {
		// Arguments survive fragment recreation. Both loaders read the driver ID back from this
		// bundle.
		Bundle args = new Bundle();
        args.putString(ARGUMENT_DRIVER_ID, driverId);
		
		DriverDetailsFragment fragment = new DriverDetailsFragment();
        fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.driver_details, null);
		
		// Progress stays visible until a callback replaces it with the details container or the
		// error text.
		View progressView = fragmentView.findViewById(android.R.id.progress);
		progressView.setVisibility(View.VISIBLE);
		
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Start loading the details from the local storage.
		getLoaderManager().initLoader(DETAILS_LOADER_ID, getArguments(), 
				new DriverDetailsLoaderCallbacks(this));
	}
	
	/**
	 * Loads the information to Views.
	 * @param driver
	 *            The data to be bound.
	 */
	final void bindDriver(Driver driver) {
		// Assumes the view exists. The callbacks return early when getView() is null, before
		// calling this.
		View fragmentView = getView();
		
		ImageView imageView = (ImageView) fragmentView.findViewById(R.id.imageView);
		// An empty photo hides the image instead of requesting an empty URL.
		if (TextUtils.isEmpty(driver.photoUri)) {
			imageView.setVisibility(View.GONE);
		} else {
			String largeImage = SPONImageUtility.getImageUrl(SPONImageSize.SPON_IMAGE_SIZE_LARGE, 
					driver.photoUri);
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.load(imageView, largeImage);
		}
		
		TextView titleView = (TextView) fragmentView.findViewById(R.id.titleView);
		if (TextUtils.isEmpty(driver.name)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			// For example, name "A" and country "B" give "A - B". Without a country, only "A" is
			// shown.
			titleView.setText(TextUtils.isEmpty(driver.country) ? 
					driver.name : String.format("%s - %s", driver.name, driver.country));
		}
		
		WebView webView = (WebView) fragmentView.findViewById(R.id.webView);
		if (TextUtils.isEmpty(driver.biography)) {
			webView.setVisibility(View.GONE);
		} else {
			// The biography is rendered as HTML markup, passed whole so that "#", "%" and "?" stay.
			webView.loadDataWithBaseURL(null, driver.biography, "text/html", "UTF-8", null);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Drops both loaders so no pending result is delivered to a stopped fragment. The fallback
		// loader exists only if the local result was missing or expired.
		getLoaderManager().destroyLoader(DETAILS_LOADER_ID);
		getLoaderManager().destroyLoader(FALLBACK_LOADER_ID);
	}

}

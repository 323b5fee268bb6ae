package com.cyvitia.driftallstars.drivers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitia.components.loaders.ImageLoader;
import com.cyvitia.driftallstars.R;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.managers.SPONImageUtility;
import com.cyvitia.managers.SPONImageUtility.SPONImageSize;

/**
 * Binds drivers to list rows. Inflated rows are reused through a DriverViewHolder stored as the
 * row tag.
 */
final class DriverListAdapter extends ArrayAdapter<Driver> {

	/**
	 * The fragment who this adapter is bound to.
	 */
	final DriversListFragment fragment;
	
	/**
	 * Creates a new instance of the adapter.
	 * @param driversListFragment
	 *            The fragment who this adapter is bound to.
	 * @param context
	 *            Current application context.
	 */
	public DriverListAdapter(DriversListFragment driversListFragment, Context context) {
		// getView inflates its own layout, so no row resource is passed here.
		super(context, -1);
		this.fragment = driversListFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DriverViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(getContext(), 
					R.layout.image_and_two_textviews_cell, null);

			holder = new DriverViewHolder(this);
			holder.captionView = (TextView) convertView.findViewById(R.id.captionText);
			holder.summaryView = (TextView) convertView.findViewById(R.id.descriptionText);
			holder.photoView = (ImageView) convertView.findViewById(R.id.imageView);
			
			// The tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);

		} else {
			holder = (DriverViewHolder) convertView.getTag();
		}

		// The content to display in the current row.
		Driver driver = getItem(position);

		// Bind the data to the holder UI elements.
		holder.captionView.setText(driver.name);
		holder.summaryView.setText(driver.summary);
		
		// Set the image to the ImageView.
		String smallImageUrl = SPONImageUtility.getImageUrl(SPONImageSize.SPON_IMAGE_SIZE_SMALL, 
				driver.photoUri);
		// A load is issued on every bind, including recycled rows, so each row requests its own
		// driver's image.
		ImageLoader.load(holder.photoView, smallImageUrl);
		
		return convertView;
	}

}

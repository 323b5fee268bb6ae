package com.cyvitia.driftallstars.drivers;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.driftallstars.R;
import com.cyvitia.fragment.SponFragment;
import com.cyvitia.fragment.WebViewFragment;
import com.cyvitia.whitelabelcore.screens.InfoFragment;

/**
 * This is the fragment that contains tabs for the info, the drivers and the standings.
 * <p>
 * Use the {@link TabInfoFragment#newInstance} factory method to create an instance of this fragment.
 */
public final class TabInfoFragment extends SponFragment {

	// The id of the pressed tab.
	protected int selectedTab = -1;
	
	/**
	 * Use this factory method to create a new instance of this fragment.
	 * @return A new instance of the TabInfoFragment.
	 */
	public static TabInfoFragment newInstance() {
		return new TabInfoFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment.
		View fragmentView = inflater.inflate(R.layout.tab_info_fragment, container, false);
		
		// Each tab switch replaces the child fragment in fragment_container.
		final RadioGroup group = (RadioGroup) fragmentView.findViewById(R.id.radio_buttons_container);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// RadioGroup reports -1 when the check is cleared. That case is ignored.
				if (checkedId >= 0) {
					// Every tab's fragment uses the tag fragment_info, so the lookup finds
					// whichever tab is currently shown.
					FragmentManager fragmentManager = TabInfoFragment.this.getChildFragmentManager();
					
					// Check if there already is a fragment and a previous tab was active.
					Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_info");
					// Saves under the previous tab ID before selectedTab is overwritten. A value
					// of -1 means no tab has been shown yet.
					if (previousFragment != null && selectedTab != -1) {
						// Save the State for the tab the user was.
						saveFragmentState(selectedTab, previousFragment);
					}
					
					Fragment fragment;
					
					// Create the fragment for the selected tab.
					if (checkedId == R.id.rbt_standings) {
						// Built as serverUrl + "/partners/drift-allstar-standings?token=" + token.
						Uri uri = Uri.parse(String.format("%s%s?token=%s", 
								CyvitiaSingleton.getInstance().serverUrl, "/partners/drift-allstar-standings", 
								CyvitiaSingleton.getInstance().token));
						
						fragment = WebViewFragment.newInstance(uri);
					} else if (checkedId == R.id.rbt_drivers) {
						fragment = DriversListFragment.newInstance();
					} else {
						// Any other ID, including rbt_about, shows InfoFragment.
						fragment = InfoFragment.newInstance();
					}
					
					// Update the ActionBar.
					getSherlockActivity().supportInvalidateOptionsMenu();
					
					// Save the new tab ID.
					selectedTab = checkedId;
					
					// Restore the previous State for the tab the user wants to go back.
					restoreFragmentState(selectedTab, fragment);
					
					// Show the new fragment.
					fragmentManager.beginTransaction()
							.replace(R.id.fragment_container, fragment, "fragment_info")
							.commit();
					
				}
			}
		});
		
		return fragmentView;
    }
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		
		// Runs after the RadioGroup has restored its checked button, so selectedTab matches the
		// visible tab after recreation.
		final RadioGroup group = (RadioGroup) getView().findViewById(R.id.radio_buttons_container);
		
		// Save the current tab selection.
		selectedTab = group.getCheckedRadioButtonId();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Only on first creation. On recreation the restored radio state keeps the last tab.
		// check() fires the listener, which creates the InfoFragment.
		if (savedInstanceState == null) {
			final RadioGroup group = (RadioGroup) getView().findViewById(R.id.radio_buttons_container);
			group.check(R.id.rbt_about);
		}
	}
}

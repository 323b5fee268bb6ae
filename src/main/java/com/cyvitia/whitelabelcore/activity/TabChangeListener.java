/*
 * Handles tab selection by showing a fragment for the chosen tab and keeping the activity's
 * currentTab and previousTab in step. If the tab's stack holds fragments, its top fragment is
 * shown again. If the stack is empty, the listener reuses a fragment the FragmentManager holds
 * under the tab id, or creates the tab's start screen. The photo tab instead launches the camera
 * activity for a result.
 */
package com.cyvitia.whitelabelcore.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

import com.cyvitia.managers.CameraManagerWrapper;
import com.cyvitia.models.CurrentUser;
import com.cyvitia.whitelabelcore.screens.FindEventsFragment;
import com.cyvitia.whitelabelcore.screens.InboxFragment;
import com.cyvitia.whitelabelcore.screens.InfoFragment;
import com.cyvitia.whitelabelcore.screens.ProfileTabsFragment;

import java.util.Stack;

final class TabChangeListener implements TabHost.OnTabChangeListener
{	
	final MainActivity activity;

	TabChangeListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId)
	{
		// Set first so that showFragment below and the previousTab update at the end see the new
		// tab.
		activity.currentTab = tabId;

		Stack<Fragment> tabStack = activity.tabStacks.get(tabId);
		Fragment fragment;
		// An empty stack means the tab has nothing pushed yet.
		if(tabStack.size()==0)
		{
			//stack is empty, try to find the fragment in the fragment manager
			FragmentManager fm = activity.getSupportFragmentManager();
			if(tabId.equals("tab_take_photo"))
			{
				Intent cameraTabIntent = new Intent(activity, CameraManagerWrapper.class);

				//add all we need to handle photo to camera
				cameraTabIntent.putExtra("callingClass", activity.getClass());
				activity.startActivityForResult(cameraTabIntent, 1);

				//keep the previous tab as current tab while the camera is shown
				activity.currentTab = activity.previousTab;
			}
			else
			{
				fragment = fm.findFragmentByTag(tabId);
				if(fragment==null)
				{
					//need to create fragment for this tab
					if(tabId.equals("tab_find_events"))
					{
						fragment = FindEventsFragment.newInstance();
					}
					else if(tabId.equals("tab_info"))
					{
						fragment = InfoFragment.newInstance();
					}
					else if(tabId.equals("tab_inbox"))
					{
						fragment = InboxFragment.newInstance();
					}
					else if(tabId.equals("tab_profile"))
					{
						// With no logged-in user, the profile screen gets an empty user id.
						String userId = "";
						CurrentUser user = CurrentUser.getCurrent();
						if(user!=null)userId = user.userId;
						fragment = ProfileTabsFragment.newInstance(userId);	
					}
				}
				// A fragment found by tag is shown again rather than created twice.
				activity.showFragment(tabId, fragment, false, true);
			}
		}
		else
		{
			fragment = tabStack.lastElement();
			// Shows the top of the existing stack; the flags differ from the new-fragment case
			// above.
			activity.showFragment(tabId, fragment, false, false);
		}
		activity.previousTab = activity.currentTab;
	}
}

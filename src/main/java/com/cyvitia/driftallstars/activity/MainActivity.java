/*
 * Sets up the app's main screen as five tabs, each with its own stack of fragments keyed by the
 * tab's tag. initTabStacks creates an empty stack per tag, and setupTabs registers tabs under the
 * same tags that all render into one shared content view. The tab change listener then picks what
 * to show: the top of a non-empty stack, or else a root fragment, either reused by tag or newly
 * built. The photo tab launches a camera activity instead and keeps the previous tab as current.
 * Selecting a driver shows a detail fragment in the current tab.
 */
package com.cyvitia.driftallstars.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;

import com.cyvitia.driftallstars.R;
import com.cyvitia.driftallstars.drivers.DriverDetailsFragment;
import com.cyvitia.driftallstars.drivers.DriverSelectListener;
import com.cyvitia.driftallstars.drivers.TabInfoFragment;
import com.cyvitia.driftallstars.model.Driver;
import com.cyvitia.managers.CameraManagerWrapper;
import com.cyvitia.models.CurrentUser;
import com.cyvitia.whitelabelcore.screens.FindEventsFragment;
import com.cyvitia.whitelabelcore.screens.InboxFragment;
import com.cyvitia.whitelabelcore.screens.ProfileTabsFragment;

import java.util.HashMap;
import java.util.Stack;

public class MainActivity extends com.cyvitia.whitelabelcore.activity.MainActivity implements DriverSelectListener
{
    @Override
    public final void initTabStacks(HashMap<String, Stack<Fragment>> tabStacks){
        // These tags must match those used in setupTabs and onTabChanged, since the listener calls
        // size() on the looked-up stack and would fail on a tag missing here.
        tabStacks.put("tab_find_events", new Stack<Fragment>());
        tabStacks.put("tab_info", new Stack<Fragment>());
        tabStacks.put("tab_take_photo", new Stack<Fragment>());
        tabStacks.put("tab_inbox", new Stack<Fragment>());
        tabStacks.put("tab_profile", new Stack<Fragment>());
    }

    @Override
    public final void setupTabs(TabHost tabHost){
        tabHost.setOnTabChangedListener(new TabChangeListener());

        // Every tab returns the same realtabcontent view, so tabs share one container and
        // fragments are swapped into it.
        TabContentFactory contentFactory = new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return findViewById(R.id.realtabcontent);
            }
        };

        TabSpec tabSpec;
        tabSpec = tabHost.newTabSpec("tab_find_events");
        tabSpec.setContent(contentFactory);
        tabSpec.setIndicator(createTabIndicator(tabHost.getContext(), R.string.com_cyvitia_find_events, R.drawable.cyvitia_tab_find_events));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tab_info");
        tabSpec.setContent(contentFactory);
        tabSpec.setIndicator(createTabIndicator(tabHost.getContext(), R.string.info, R.drawable.cyvitia_tab_info));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tab_take_photo");
        tabSpec.setIndicator(createTabIndicator(tabHost.getContext(), R.string.com_cyvitia_take_photo, R.drawable.cyvitia_tab_take_photo));
        tabSpec.setContent(contentFactory);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tab_inbox");
        tabSpec.setIndicator(createTabIndicator(tabHost.getContext(), R.string.com_cyvitia_inbox, R.drawable.cyvitia_tab_inbox));
        tabSpec.setContent(contentFactory);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tab_profile");
        tabSpec.setIndicator(createTabIndicator(tabHost.getContext(), R.string.com_cyvitia_tab_profile, R.drawable.cyvitia_tab_profile));
        tabSpec.setContent(contentFactory);
        tabHost.addTab(tabSpec);
    }

    @Override
    public final void onDriverSelected(Driver driver) {
        DriverDetailsFragment fragment = DriverDetailsFragment.newInstance(driver.driverId);

        // Uses currentTab, so the detail fragment lands in whichever tab is current when the
        // driver is picked.
        showFragment(currentTab, fragment, true, true);
    }

    private final class TabChangeListener implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            currentTab = tabId;

            Stack<Fragment> stack = tabStacks.get(tabId);
            // An empty stack means the tab has no fragment to restore, so a root fragment has to
            // be provided.
            if(stack.size() == 0){
                FragmentManager fm = getSupportFragmentManager();
                if(tabId.equals("tab_take_photo")){
                    // The photo tab opens the camera instead of showing a fragment and stays on the previous tab
                    Intent intent = new Intent(MainActivity.this, CameraManagerWrapper.class);
                    intent.putExtra("callingClass", MainActivity.this.getClass());

                    // The class of this activity goes along as the callingClass extra, and the
                    // result comes back with request code 1.
                    startActivityForResult(intent, 1);
                    currentTab = previousTab;
                }
                else{
                    // A fragment already registered under the tab's tag is reused, and a new one
                    // is built only when none is found.
                    Fragment f = fm.findFragmentByTag(tabId);
                    if(f == null){
                        // A tag matching none of these branches leaves f null, and null is what
                        // gets passed to showFragment.
                        if(tabId.equals("tab_find_events"))
                            f = FindEventsFragment.newInstance();
                        else if(tabId.equals("tab_info"))
                            f = TabInfoFragment.newInstance();
                        else if(tabId.equals("tab_inbox"))
                            f = InboxFragment.newInstance();
                        else if(tabId.equals("tab_profile")) {
                            CurrentUser user = CurrentUser.getCurrent();
                            // With no current user, the profile fragment gets an empty user id
                            // instead of null.
                            String username = user != null ? user.userId : "";
                            f = ProfileTabsFragment.newInstance(username);
                        }
                    }

                    showFragment(tabId, f, false, true);
                }
            }
            else{
                // lastElement is the top of the stack, so returning to a tab shows its most recent
                // fragment.
                showFragment(tabId, stack.lastElement(), false, false);
            }

            // This records the tab for the next change, so the camera case can fall back to it.
            previousTab = currentTab;
        }
    }
}

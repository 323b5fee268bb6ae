/*
 * Adds this app's five-tab layout and item screens to the base main activity. initTabStacks
 * registers an empty fragment stack for each tab id, and setupTabs adds tabs with the same ids
 * plus a TabChangeListener, which looks up a stack by the selected id; the two lists of ids must
 * therefore match. showItem wraps an event or news item in an ItemContent fragment and pushes it
 * on the current tab. handleIntent answers a news push by starting a NewsLoadTask, which opens the
 * matching item on the inbox tab. The options menu handles logout and the "what is" page.
 */
package com.cyvitia.whitelabelcore.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.actionbarsherlock.view.MenuItem;
import com.cyvitia.Constants;
import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.StartActivity;
import com.cyvitia.controllers.global.GenericWebViewActivity;
import com.cyvitia.jsonmodel.ServerSideSettings;
import com.cyvitia.models.Event;
import com.cyvitia.whitelabelcore.ResIds;
import com.cyvitia.whitelabelcore.StringIds;
import com.cyvitia.whitelabelcore.TabStringIds;
import com.cyvitia.whitelabelcore.model.NewsItem;
import com.cyvitia.whitelabelcore.screens.ItemContent;
import com.cyvitia.whitelabelcore.screens.ItemOpener;
import com.cyvitia.whitelabelcore.screens.TabHostConfigurer;

import java.util.HashMap;
import java.util.Stack;

public class MainActivity extends com.cyvitia.MainActivity implements TabHostConfigurer,
ItemOpener
{
	/**
	 * Log tag, also used by NewsLoadTask for its download failures.
	 */
	static final String TAG = MainActivity.class.getName();

	//---------------------------------------------options menu-----------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if(itemId == ResIds.menu_profile_logout)
		{
			// Logs out through the shared singleton, then returns to StartActivity; CLEAR_TOP
			// removes activities above an existing StartActivity instance, and finish() closes
			// this one so Back cannot return to the logged-in screens.
			CyvitiaSingleton.getInstance().logout();
			Intent intent = new Intent(this, StartActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			return true;
		}
		if(itemId == ResIds.menu_profile_what_is_cyvitia)
		{
			//open the "what is" page if the server provided its url
			ServerSideSettings.URLs settingsURLs = CyvitiaSingleton.getInstance().getUrls();
			String whatIsUrl = null;
			// whatIsUrl stays null when the settings or their Wis value are missing.
			if(settingsURLs!=null && settingsURLs.getWis() != null) whatIsUrl = settingsURLs.getWis();
			// TextUtils.isEmpty treats null and "" alike, so with no URL the item is still
			// consumed (returns true) but nothing opens.
			if(!TextUtils.isEmpty(whatIsUrl))
			{
				Intent intent = new Intent(getApplicationContext(), GenericWebViewActivity.class);
				// The page address travels under the "url" extra key.
				intent.putExtra("url", whatIsUrl);
				startActivity(intent);
			}
			return true;
		}
		// Menu items not handled here go to the base activity.
		return super.onOptionsItemSelected(item);
	}

	//---------------------------------------------fill tab stacks-----------------------------------------------------
	@Override
	public void initTabStacks(HashMap<String, Stack<Fragment>> tabStacks)
	{
		// These keys must equal the tab tags used in setupTabs, because TabChangeListener fetches
		// the stack by the selected tab's id.
		tabStacks.put("tab_find_events", new Stack<Fragment>());
		tabStacks.put("tab_info", new Stack<Fragment>());
		tabStacks.put("tab_take_photo", new Stack<Fragment>());
		tabStacks.put("tab_inbox", new Stack<Fragment>());
		tabStacks.put("tab_profile", new Stack<Fragment>());
	}

	//---------------------------------------------tabs setup-----------------------------------------------------
	@Override
	public void setupTabs(TabHost mTabHost)
	{
		// Set before any addTab: TabHost selects the first tab when it is added, and the listener
		// must already be in place to build that tab's fragment.
		mTabHost.setOnTabChangedListener(new TabChangeListener(this));

		// Each tab gets only an empty placeholder View; the visible screen comes from the
		// fragments that TabChangeListener shows.
		TabHost.TabContentFactory contentFactory = new TabHost.TabContentFactory()
		{
			@Override
			public View createTabContent(String tag)
			{
				return new View(MainActivity.this);
			}
		};
		TabHost.TabSpec spec;

		//Create and add Events tab
		spec = mTabHost.newTabSpec("tab_find_events");
		spec.setContent(contentFactory);
		spec.setIndicator(createTabIndicator(mTabHost.getContext(), StringIds.com_cyvitia_find_events, 
				TabStringIds.cyvitia_tab_find_events));
		mTabHost.addTab(spec);

		//create and add general info tab
		spec = mTabHost.newTabSpec("tab_info");
		spec.setContent(contentFactory);
		spec.setIndicator(createTabIndicator(mTabHost.getContext(), StringIds.info, 
				TabStringIds.cyvitia_tab_info));
		mTabHost.addTab(spec);

		//Create and add photo tab
		spec = mTabHost.newTabSpec("tab_take_photo");
		spec.setIndicator(createTabIndicator(mTabHost.getContext(), StringIds.com_cyvitia_take_photo, 
				TabStringIds.cyvitia_tab_take_photo));    	            	          
		spec.setContent(contentFactory);
		mTabHost.addTab(spec);

		//create and add inbox tab
		spec = mTabHost.newTabSpec("tab_inbox");
		spec.setIndicator(createTabIndicator(mTabHost.getContext(), StringIds.com_cyvitia_inbox, 
				TabStringIds.cyvitia_tab_inbox));
		spec.setContent(contentFactory);
		mTabHost.addTab(spec);

		//create and add profile tab
		spec = mTabHost.newTabSpec("tab_profile");
		spec.setIndicator(createTabIndicator(mTabHost.getContext(), StringIds.com_cyvitia_tab_profile, 
				TabStringIds.cyvitia_tab_profile));
		spec.setContent(contentFactory);
		mTabHost.addTab(spec);
	}

	@Override
	public final void showItem(Event event)
	{
		// Builds the detail fragment from the event's media path, title and description and shows
		// it on the current tab, with the same flags that NewsLoadTask uses.
		ItemContent itemContent = ItemContent.newInstance(event.mediaPath, event.title, event.description);
		showFragment(currentTab, itemContent, true, true);
	}

	@Override
	public final void showItem(NewsItem newsItem)
	{
		ItemContent itemContent = ItemContent.newInstance(newsItem.image, newsItem.title, newsItem.html);
		showFragment(currentTab, itemContent, true, true);
	}

	@Override
	protected final void handleIntent(Intent intent)
	{
		super.handleIntent(intent);
		// The base handling runs first. A missing "pushType" extra yields null, which never equals
		// news, so such intents stop here.
		Constants.TARGET_TYPE pushType = (Constants.TARGET_TYPE)intent.getSerializableExtra("pushType");
		if (pushType == Constants.TARGET_TYPE.news) 
		{
			String newsItemId = intent.getStringExtra("pushedId");
			// An absent or empty id ends handling before any network request.
			if (TextUtils.isEmpty(newsItemId)) 
			{
				return;
			}
			//load news with certain id
			final NewsLoadTask task = new NewsLoadTask(this, newsItemId);
			task.execute(new String[]{CyvitiaSingleton.getInstance().newsUrl});
		}
	}
}

/*
 * Shows an empty pull-to-refresh list with the no-bookmarks text; nothing here ever sets an
 * adapter.
 */
package com.cyvitia.controllers.events.fragments;

import android.os.Bundle;

import com.cyvitia.R;
import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;

/** Bookmarked events: the program keeps no bookmarks, so the list shows its empty text. */
public class BookmarkedEventsFragment extends PullToRefreshListFragment {

    public static BookmarkedEventsFragment newInstance() {
        return new BookmarkedEventsFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.no_bookmarks));
        // Marks the list as shown at once, so the empty text appears instead of a progress
        // indicator.
        setListShownNoAnimation(true);
    }
}

/*
 * Shows events in a pull-to-refresh list. onActivityCreated installs an empty InfoAdapter and
 * hides the list, then starts loader 0, whose EventsLoaderCallbacks fill it; PullToRefreshHelper
 * handles the pull gesture. A tapped row is handed to the activity's ItemOpener.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvitia.components.PullToRefreshHelper;
import com.cyvitia.fragment.FragmentUtils;
import com.cyvitia.fragment.SponListFragment;
import com.cyvitia.whitelabelcore.StringIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** The events list: stored events at once, then the server's. */
public class InfoFragment extends SponListFragment {
    public static final String TAG = InfoFragment.class.getSimpleName();

    PullToRefreshHelper refreshHelper;

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final PullToRefreshListView listView = (PullToRefreshListView) pullToRefreshListView;
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        setEmptyText(getResources().getString(StringIds.no_information));
        setListAdapter(new InfoAdapter(getActivity(), null));
        // ListFragment shows its progress in place of the list until something calls
        // setListShown(true).
        setListShown(false);

        refreshHelper = new PullToRefreshHelper(this, listView, 0);
        getLoaderManager().initLoader(0, null, new EventsLoaderCallbacks(this));
    }

    @Override
    public void onListItemClick(final ListView list, final View v, final int position, final long id) {
        // When getCallback finds no ItemOpener the tap is ignored. Because of the header, row 1
        // maps to adapter item 0.
        final ItemOpener itemOpener = FragmentUtils.getCallback(getActivity(), ItemOpener.class);
        // The pull-to-refresh header is row 0.
        if (itemOpener != null && position > 0) {
            itemOpener.showItem(((InfoAdapter) getListAdapter()).getItem(position - 1));
        }
    }
}

/*
 * Lists stored events in an InfoAdapter, reading them synchronously on the main thread. query
 * picks the rows for a given time; subclasses override it to show another segment, while setup and
 * refresh stay here. Each refresh runs the query with the current time, replaces the adapter and
 * ends the pull indicator.
 */
package com.cyvitia.controllers.events.fragments;

import android.os.Bundle;
import android.widget.ListView;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.cyvitia.R;
import com.cyvitia.models.Event;
import com.cyvitia.whitelabelcore.screens.InfoAdapter;
import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The stored events dated from now on, and those without a date; pulling down reads them again. */
public class NearbyEventsFragment extends PullToRefreshListFragment
        implements PullToRefreshBase.OnRefreshListener<ListView> {

    public static NearbyEventsFragment newInstance() {
        return new NearbyEventsFragment();
    }

    /** The segment's events at the given time. */
    protected From query(long now) {
        // Undated events are included, and in SQLite's ascending order NULL dates sort first,
        // followed by the soonest.
        return new Select().from(Event.class).where("dateStamp IS NULL OR dateStamp >= ?", now)
                .orderBy("dateStamp ASC");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.no_information));
        getPullToRefreshListView().setOnRefreshListener(this);
        // Loads once at start; passing null is fine because onRefresh never reads its argument.
        onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        setListAdapter(new InfoAdapter(getActivity(), query(System.currentTimeMillis()).<Event>execute()));
        getPullToRefreshListView().onRefreshComplete();
    }
}

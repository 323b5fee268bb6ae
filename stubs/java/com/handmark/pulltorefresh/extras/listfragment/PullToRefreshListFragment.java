/*
 * Stand-in for the pull-to-refresh "extras" list fragment, which no registry serves: a support
 * ListFragment whose list is a real PullToRefreshListView of the served library.
 */
package com.handmark.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshListFragment extends ListFragment {

    private PullToRefreshListView pullToRefreshListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Put the pull-to-refresh view where the plain list was; its own list takes the
        // android.R.id.list id, so ListFragment uses that list.
        final View list = layout.findViewById(android.R.id.list);
        final ViewGroup parent = (ViewGroup) list.getParent();
        final int index = parent.indexOfChild(list);
        parent.removeViewAt(index);
        pullToRefreshListView = new PullToRefreshListView(inflater.getContext());
        parent.addView(pullToRefreshListView, index, list.getLayoutParams());
        return layout;
    }

    public final PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }
}

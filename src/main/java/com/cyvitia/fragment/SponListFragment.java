/*
 * Caches the parent's pull-to-refresh view in a field once the view exists, so subclasses can use
 * pullToRefreshListView directly.
 */
package com.cyvitia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A list fragment whose list is pulled down to refresh. */
public class SponListFragment extends PullToRefreshListFragment {

    protected PullToRefreshBase<?> pullToRefreshListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Read after super.onCreateView, since the parent creates that view there.
        pullToRefreshListView = getPullToRefreshListView();
        return view;
    }
}

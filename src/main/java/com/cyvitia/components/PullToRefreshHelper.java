/*
 * Binds a pull-to-refresh list to a fragment's loader. The constructor registers itself as the
 * list's refresh listener, and a pull forces the loader with loaderId to load again. The owner
 * calls onRefreshComplete when results arrive, which hides the indicator.
 */
package com.cyvitia.components;

import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Pulling the list down force-loads the fragment's loader. */
public class PullToRefreshHelper implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final Fragment fragment;
    private final PullToRefreshListView listView;
    private final int loaderId;

    public PullToRefreshHelper(Fragment fragment, PullToRefreshListView listView, int loaderId) {
        this.fragment = fragment;
        this.listView = listView;
        this.loaderId = loaderId;
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        final Loader<?> loader = fragment.getLoaderManager().getLoader(loaderId);
        // With no loader under that id yet, the pull does nothing and the indicator stays until
        // onRefreshComplete is called.
        if (loader != null) loader.forceLoad();
    }

    public void onRefreshComplete() {
        listView.onRefreshComplete();
    }
}

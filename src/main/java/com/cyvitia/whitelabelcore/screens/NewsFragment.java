/*
 * Shows news items in a pull-to-refresh list fed by two loaders that share one callbacks object.
 * Loader 1 reads stored items and loader 2 fetches from the news URI passed to newInstance. The
 * callbacks decide when loader 2 actually runs. Tapping an item hands it to the hosting activity
 * when that activity implements ItemOpener.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvitia.components.PullToRefreshHelper;
import com.cyvitia.fragment.SponListFragment;
import com.cyvitia.whitelabelcore.StringIds;

public class NewsFragment extends SponListFragment {
    static final String TAG = NewsFragment.class.getSimpleName();

    PullToRefreshHelper refreshHelper;
    private NewsLoaderCallbacks loaderCallbacks = new NewsLoaderCallbacks(this);

    private NewsAdapter getNewsAdapter() {
        return (NewsAdapter) getListAdapter();
    }

    public static NewsFragment newInstance(final String newsUri) {
        final Bundle args = new Bundle();
        // A null URI is stored as an empty string, so the argument read for loader 2 is never
        // null.
        args.putString("arg_news_uri", newsUri == null ? "" : newsUri);
        final NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final PullToRefreshListView listView = (PullToRefreshListView) pullToRefreshListView;
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        setEmptyText(getResources().getString(StringIds.no_information));
        final NewsAdapter adapter = new NewsAdapter(this, getActivity());
        setListAdapter(adapter);

        final LoaderManager loaderManager = getLoaderManager();
        // initiate dao loading
        loaderManager.initLoader(1, null, loaderCallbacks);

        // initiate REST request
        final Bundle bundle = new Bundle();
        bundle.putString("arg_news_uri", getArguments().getString("arg_news_uri"));
        // The URI is copied into the loader args because onCreateLoader builds NewsLoader from
        // them. NewsLoader has no onStartLoading override, so it fetches only when the callbacks
        // force it.
        loaderManager.initLoader(2, bundle, loaderCallbacks);

        // Given loader id 2, the same id the callbacks use for the remote fetch whose completion
        // ends the refresh gesture.
        refreshHelper = new PullToRefreshHelper(this, listView, 2);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Hides the list on every start until the callbacks show it again with loaded items.
        setListShownNoAnimation(false);
    }

    @Override
    public void onListItemClick(final ListView list, final View v, final int position, final long id) {
        final FragmentActivity activity = getActivity();
        final ItemOpener itemOpener =
                activity instanceof ItemOpener ?
                        (ItemOpener) activity :
                        null;

        // Position 0 is ignored and the rest are shifted down by one, so list position 1 opens
        // adapter item 0. This matches one row placed ahead of the adapter's items.
        if (itemOpener != null && position > 0) {
            itemOpener.showItem(getNewsAdapter().getItem(position - 1));
        }
    }
}

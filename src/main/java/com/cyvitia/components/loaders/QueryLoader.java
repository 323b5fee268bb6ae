/*
 * Runs an ActiveAndroid query on a loader background thread and delivers the matching rows.
 */
package com.cyvitia.components.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.activeandroid.Model;
import com.activeandroid.query.From;

import java.util.List;

/** Loads the rows of a query off the main thread. */
public class QueryLoader<T extends Model> extends AsyncTaskLoader<List<T>> {

    private final From query;

    public QueryLoader(Context context, From query) {
        super(context);
        this.query = query;
    }

    @Override
    public List<T> loadInBackground() {
        return query.execute();
    }

    @Override
    protected void onStartLoading() {
        // Reloads every time loading starts and keeps no cached result, so the query runs again
        // each time the loader is started.
        forceLoad();
    }
}

/*
 * Base AsyncTask that catches whatever the background work throws and hands it to the UI-thread
 * result step through the exception field. Subclasses implement runInBackground and onResult, and
 * the final overrides keep that catch and hand-off from being bypassed.
 */
package com.cyvitia.services;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * A background task for an activity: runInBackground runs off the main thread, onResult on it with
 * exception set to what runInBackground threw, else null.
 */
public abstract class ActivityTask extends AsyncTask<Object, Void, Object> {

    /**
     * Held weakly so a running task doesn't keep a finished activity in memory; subclasses must
     * check for null before using it.
     */
    protected final WeakReference<Activity> activityRef;
    protected Exception exception;

    protected ActivityTask(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    protected abstract Object runInBackground(Object[] params) throws Exception;

    protected abstract void onResult(Object result);

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            return runInBackground(params);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        onResult(result);
    }
}

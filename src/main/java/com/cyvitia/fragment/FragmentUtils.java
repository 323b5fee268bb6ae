/*
 * Casts an activity to a callback type without throwing. isInstance is false for null, so a null
 * activity also gives null.
 */
package com.cyvitia.fragment;

import android.app.Activity;

/** Helpers for fragments talking to their activity. */
public final class FragmentUtils {

    private FragmentUtils() { }

    /** The activity as the callback type, or null when it doesn't implement it. */
    public static <T> T getCallback(Activity activity, Class<T> type) {
        return type.isInstance(activity) ? type.cast(activity) : null;
    }
}

/*
 * Static helpers used around network work: a connectivity check through ConnectivityManager, a
 * long toast for errors, and a swap between two views.
 */
package com.cyvitia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

/** Connectivity checks and the views that tell the user about them. */
public final class NetworkUtils {

    private NetworkUtils() { }

    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as unavailable; a network that
        // exists but is still connecting also gives false.
        return info != null && info.isConnected();
    }

    /** Shows the message to the user; the exception, if any, is only the cause. */
    public static void showError(Context context, Exception exception, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    /** Hides one view and shows the other, fading when animate is set. */
    public static void toggleViews(Context context, View hide, View show, boolean animate) {
        if (animate) {
            hide.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            show.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        }
        // Visibility is set whether or not animate is true; the animations only play over the
        // change. The hidden view is GONE, so it frees its layout space.
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}

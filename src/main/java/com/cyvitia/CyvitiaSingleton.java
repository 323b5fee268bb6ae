/*
 * Holds process-wide session state in one eagerly created instance: server addresses and the token
 * filled at start, the current user, and server-side settings fetched in the background.
 * loadServerSideSettings clears the settings, then a new thread replaces them with the parsed
 * response. getUrls reads them without locking, so callers see null until the fetch lands and
 * after any failure.
 */
package com.cyvitia;

import android.util.Log;

import com.cyvitia.jsonmodel.ServerSideSettings;
import com.cyvitia.models.CurrentUser;

/**
 * The session and the server addresses. CyvitiaApplication fills it at start from
 * res/values/settings.xml.
 */
public final class CyvitiaSingleton {

    private static final CyvitiaSingleton INSTANCE = new CyvitiaSingleton();

    public String serverUrl;
    public String token;
    public String newsUrl;
    public String infoUrl;
    public CurrentUser currentUser;

    /** Null until the server-side settings have been fetched. */
    private volatile ServerSideSettings serverSideSettings;

    private CyvitiaSingleton() { }

    public static CyvitiaSingleton getInstance() {
        return INSTANCE;
    }

    /** The server-side URLs, or null while the settings haven't come (or failed). */
    public ServerSideSettings.URLs getUrls() {
        // Reads the volatile field once into a local, so the null check and the call see the same
        // object even if the background thread writes in between.
        final ServerSideSettings settings = serverSideSettings;
        return settings != null ? settings.getUrls() : null;
    }

    /** Fetches the server-side settings once, off the main thread. */
    public void loadServerSideSettings() {
        serverSideSettings = null;
        // Built on the calling thread so the request uses the serverUrl and token as they were
        // when the load was started.
        final String url = serverUrl + "/settings?token=" + token;
        new Thread() {
            @Override
            public void run() {
                try {
                    serverSideSettings = RestClient.getRestTemplate().getForObject(url, ServerSideSettings.class);
                } catch (RuntimeException e) {
                    Log.e("CyvitiaSingleton", "Failed to load the server-side settings: " + e.getMessage());
                }
            }
        }.start();
    }

    /** Ends the session: the token and the current user are gone. */
    public void logout() {
        token = null;
        currentUser = null;
    }
}

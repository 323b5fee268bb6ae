/*
 * Runs once per process start, before any activity, and sets up shared state. It initializes the
 * ActiveAndroid database and gives Settings its context. It then copies the server, news and info
 * addresses, the token and a user id from string resources into CyvitiaSingleton.
 */
package com.cyvitia;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.cyvitia.models.CurrentUser;

/**
 * Opens the database, hands the context on to Settings and fills CyvitiaSingleton from
 * res/values/settings.xml, then fetches the server-side settings.
 */
public class CyvitiaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        // This must happen before any Settings is constructed, since its constructor reads this
        // context.
        Settings.context = this;

        final CyvitiaSingleton singleton = CyvitiaSingleton.getInstance();
        singleton.serverUrl = getString(R.string.server_url);
        singleton.newsUrl = getString(R.string.news_url);
        singleton.infoUrl = getString(R.string.info_url);
        singleton.token = getString(R.string.token);
        // Sign-in is not part of this program: the user id in the settings stands for it.
        singleton.currentUser = new CurrentUser();
        singleton.currentUser.userId = getString(R.string.user_id);
        // Called last because the settings request is built from the serverUrl and token assigned
        // just above.
        singleton.loadServerSideSettings();
    }
}

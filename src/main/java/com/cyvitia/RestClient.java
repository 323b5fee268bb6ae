/*
 * Lazily creates and caches two shared network objects behind synchronized getters, so concurrent
 * first calls, such as from the settings thread and the UI thread, build only one of each.
 */
package com.cyvitia;

import android.content.Context;

import com.novoda.imageloader.core.ImageManager;
import com.novoda.imageloader.core.LoaderSettings;

import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/** One RestTemplate that reads JSON with Gson, and one image manager for the app. */
public final class RestClient {

    private static RestTemplate restTemplate;
    private static ImageManager imageManager;
    private static Context imageManagerContext;

    private RestClient() { }

    public static synchronized RestTemplate getRestTemplate() {
        if (restTemplate == null) {
            restTemplate = new RestTemplate();
            // The Gson converter is appended to the template's default converters, so JSON
            // responses can be read into plain classes like ServerSideSettings.
            restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
        }
        return restTemplate;
    }

    public static synchronized ImageManager getImageManager(Context context) {
        final Context appContext = context.getApplicationContext();
        // A new application (a new start) gets a manager of its own.
        if (imageManager == null || imageManagerContext != appContext) {
            imageManager = new ImageManager(appContext, new LoaderSettings.SettingsBuilder().build(appContext));
            imageManagerContext = appContext;
        }
        return imageManager;
    }
}

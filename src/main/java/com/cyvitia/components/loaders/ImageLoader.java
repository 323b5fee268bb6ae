/*
 * Hands an image address to the shared image manager, which loads it into the view through a tag
 * built for that address.
 */
package com.cyvitia.components.loaders;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitia.RestClient;
import com.novoda.imageloader.core.model.ImageTagFactory;

/** Loads an image into a view through the app's image manager. */
public final class ImageLoader {

    private ImageLoader() { }

    public static void load(ImageView view, String url) {
        // A reused row without an image must not keep the last one.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        // The loader finds the address through this tag, so the tag must be set before load is
        // called.
        view.setTag(ImageTagFactory.newInstance(context, -1).build(url, context));
        RestClient.getImageManager(context).getLoader().load(view);
    }
}

/*
 * Builds media image addresses by joining the media base, a size folder and the path.
 */
package com.cyvitia.managers;

import android.text.TextUtils;

import com.cyvitia.CyvitiaSingleton;
import com.cyvitia.jsonmodel.ServerSideSettings;

/** Addresses of images on the media server. */
public final class SPONImageUtility {

    public enum SPONImageSize {
        SPON_IMAGE_SIZE_SMALL("small"),
        SPON_IMAGE_SIZE_LARGE("large");

        final String folder;

        SPONImageSize(String folder) {
            this.folder = folder;
        }
    }

    private SPONImageUtility() { }

    /** The image's address at that size, or null for an empty path or before the media server is known. */
    public static String getImageUrl(SPONImageSize size, String path) {
        final ServerSideSettings.URLs urls = CyvitiaSingleton.getInstance().getUrls();
        if (TextUtils.isEmpty(path) || urls == null) return null;
        // No separator is added after the base, so it must end in "/". E.g. base "m/", LARGE and
        // "a.jpg" give "m/large/a.jpg".
        return urls.getMedia() + size.folder + "/" + path;
    }
}

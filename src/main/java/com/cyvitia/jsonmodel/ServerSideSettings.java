/*
 * A plain class filled by Gson from the settings response. Field names match the JSON, so urls
 * maps to an "urls" object with "media" and "wis" strings; any missing key leaves null.
 */
package com.cyvitia.jsonmodel;

/** The settings the server gives at start, read from {serverUrl}/settings. */
public class ServerSideSettings {

    private URLs urls;

    public URLs getUrls() {
        return urls;
    }

    public static class URLs {
        private String media;
        private String wis;

        /** The media server's base address, the prefix of media paths. */
        public String getMedia() {
            return media;
        }

        /** The "what is" page. */
        public String getWis() {
            return wis;
        }
    }
}

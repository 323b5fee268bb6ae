/*
 * A bare user holder; getCurrent reads the session user from CyvitiaSingleton.
 */
package com.cyvitia.models;

import com.cyvitia.CyvitiaSingleton;

/** The signed-in user. */
public class CurrentUser {

    public String userId;

    /** The signed-in user, or null when signed out. */
    public static CurrentUser getCurrent() {
        return CyvitiaSingleton.getInstance().currentUser;
    }
}

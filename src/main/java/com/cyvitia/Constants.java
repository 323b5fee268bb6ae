/*
 * Holds constants shared across the program; the private constructor keeps the class from being
 * instantiated.
 */
package com.cyvitia;

/** Values shared by the framework and the apps built on it. */
public final class Constants {

    /** What a push message points at; handleIntent reads it from the "pushType" extra. */
    public enum TARGET_TYPE {
        news
    }

    private Constants() { }
}

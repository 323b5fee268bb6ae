/*
 * Reads one typed member from a JsonObject, without throwing for absent members or mismatched
 * kinds.
 */
package com.cyvitia.models.mapping;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads members of server JSON by type. */
public final class MappingUtils {

    private MappingUtils() { }

    /** The member as a String, Integer or JsonArray; the fallback when it is missing or of another kind. */
    public static <T> T getAs(Class<T> type, JsonObject object, String name, T fallback) {
        final JsonElement element = object != null ? object.get(name) : null;
        try {
            // A JSON null is a JsonNull element, neither primitive nor array, so it also gives the
            // fallback.
            if (element != null && element.isJsonPrimitive()) {
                if (type == String.class) return type.cast(element.getAsString());
                // A primitive that isn't a number, e.g. "abc", makes getAsInt throw
                // NumberFormatException, which is caught below. A type other than these three also
                // falls through.
                if (type == Integer.class) return type.cast(element.getAsInt());
            } else if (element != null && element.isJsonArray() && type == JsonArray.class) {
                return type.cast(element.getAsJsonArray());
            }
        } catch (NumberFormatException e) {
            // Not a number: the fallback below.
        }
        return fallback;
    }
}

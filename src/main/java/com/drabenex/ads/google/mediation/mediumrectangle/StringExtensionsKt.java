/*
 * Parses the custom-event server parameter JSON into a list of ad unit ids and a timeout.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringExtensionsKt {
    public static final List<String> adUnitIdsFromJson(String json) {
        try {
            JSONArray ids = new JSONObject(json).getJSONArray("ids");
            // An empty array gives the range 0..-1, which is empty, so the result is an empty
            // list.
            Iterable<Integer> indices = new IntRange(0, ids.length() - 1);
            // IntRange is not a Collection, so this only sets an initial capacity of 10.
            List<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator<Integer> it = indices.iterator();
            while (it.hasNext()) {
                list.add(ids.getString(((IntIterator) it).nextInt()));
            }
            return list;
        } catch (JSONException e) {
            // T is inferred as RuntimeException here, so a missing ids array or other
            // JSONException propagates unchanged without a throws clause.
            throw sneakyThrow(e);
        }
    }

    public static final long timeoutFromJson(String json) {
        // Used when the JSON is invalid or has no timeout field.
        long timeout = 2;
        try {
            timeout = new JSONObject(json).getLong("timeout");
        } catch (JSONException ignored) {
        }
        return timeout;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

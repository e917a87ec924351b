/*
 * Converts string-to-string maps to JSON text and back with Gson, so Room can store event
 * properties in TEXT columns.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MapTypeConverter {

    @TypeConverter
    public final String mapToString(Map<String, String> map) {
        // A null map is written as an empty string rather than NULL, which fits the NOT NULL map
        // columns.
        if (map == null) {
            return "";
        }
        String json = new Gson().toJson(map);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(value)");
        return json;
    }

    @TypeConverter
    public final Map<String, String> stringToMap(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // The anonymous TypeToken keeps the generic Map<String, String> type, so Gson produces a
        // map with string values.
        Object fromJson = new Gson().fromJson(value, new TypeToken<Map<String, String>>() {
        }.getType());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value,  \u2026ring, String>>() {}.type)");
        return (Map) fromJson;
    }
}

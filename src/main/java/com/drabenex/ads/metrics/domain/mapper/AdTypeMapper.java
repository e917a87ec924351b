/*
 * Shortens ad format names to one-letter codes through a fixed lookup table, passing any unlisted
 * format through unchanged, e.g. "rewarded" becomes "r" while "native" stays "native".
 */
package com.drabenex.ads.metrics.domain.mapper;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Responsible for mapping ad format to a compressed value
 */
public final class AdTypeMapper {
    public static final AdTypeMapper INSTANCE = new AdTypeMapper();

    private static final Map<String, String> typeCodes =
        MapsKt.mapOf(
            TuplesKt.to("banner", "b"),
            TuplesKt.to("interstitial", "i"),
            TuplesKt.to("rewarded", "r")
        );

    private AdTypeMapper() {}

    /**
     * The lookup is case-sensitive, so "Banner" is not in the table and is returned as is.
     */
    public final String map(String type) {
        String code = typeCodes.get(type);
        return code != null ? code : type;
    }
}

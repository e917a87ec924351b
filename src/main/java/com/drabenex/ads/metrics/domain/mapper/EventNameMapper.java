/*
 * Shortens ad event names to short codes by looking up the part of the name before its first
 * underscore in a fixed table; a name whose prefix is not in the table is returned whole and
 * unchanged, so "foo_bar" stays "foo_bar".
 */
package com.drabenex.ads.metrics.domain.mapper;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.Map;

/**
 * Responsible for mapping event names to a compressed value
 */
public final class EventNameMapper {
    public static final EventNameMapper INSTANCE = new EventNameMapper();

    private static final Map<String, String> eventCodes =
        MapsKt.mapOf(
            TuplesKt.to("request", "rq"),
            TuplesKt.to("load", "ld"),
            TuplesKt.to("show_option", "sop"),
            TuplesKt.to("intention_show", "ish"),
            TuplesKt.to("impression", "imp"),
            TuplesKt.to("cancel", "ccl"),
            TuplesKt.to("click", "clk"),
            TuplesKt.to("close", "cls"),
            TuplesKt.to("fail_to_load", "fld"),
            TuplesKt.to("not_requested", "nrq"),
            TuplesKt.to("not_ready", "nrd"),
            TuplesKt.to("not_available", "nav"),
            TuplesKt.to("fail_to_show", "fsh")
        );

    private EventNameMapper() {}

    public final String map(String eventName) {
        // With no underscore the whole name is the key, so "click" gives "clk"; "impression_42" is
        // cut to "impression" and gives "imp".
        String key = StringsKt.substringBefore(eventName, '_', eventName);
        String code = eventCodes.get(key);
        return code != null ? code : eventName;
    }
}

package com.drabenex.ads.google.dfp.prebid.aps;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class TagToSlotKt {
    /**
     * Searches anywhere in the tag rather than matching it whole, so "xmFSp12" also yields slot
     * 12.
     */
    private static final Regex interstitialPattern = new Regex("mFSp(\\d+)");
    private static final Regex bannerPattern = new Regex("[m|o]320x50p(\\d+)");

    // Parses the first captured group of the pattern as the slot id, or null when the tag does not match
    private static final Long extractSlotId(Regex pattern, String tag) {
        MatchResult match = pattern.find(tag, 0);
        // A digit run too long for a Long throws NumberFormatException instead of returning null.
        return match != null ? Long.valueOf(Long.parseLong(match.getDestructured().getMatch().getGroupValues().get(1))) : null;
    }

    /**
     * Null when the tag has no interstitial marker.
     */
    public static final Long interstitialTagToSlot(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "$this$interstitialTagToSlot");
        return extractSlotId(interstitialPattern, tag);
    }

    public static final Long bannerTagToSlot(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "$this$bannerTagToSlot");
        return extractSlotId(bannerPattern, tag);
    }
}

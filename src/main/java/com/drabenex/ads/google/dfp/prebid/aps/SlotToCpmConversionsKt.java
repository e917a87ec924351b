/*
 * Turns a numeric price slot into a CPM as a BigDecimal, with separate tables for banners and
 * interstitials. Each table is split into ranges. A range starts from a base value and adds a
 * fixed step per slot above the range's offset. Bases for the higher ranges come from lazily
 * computed providers. Slots outside every range give null, and the caller treats null as no price.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.drabenex.ads.google.dfp.prebid.CpmConversionsKt;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SlotToCpmConversionsKt {

    /**
     * Divisor for the lowest banner range, where the slot number is treated as cents.
     */
    private static final BigDecimal hundred = BigDecimal.valueOf(100);

    /**
     * The step constants are built from strings so they have exact decimal values with scale 2,
     * and each product keeps two decimal places.
     */
    private static final BigDecimal fiveCents = new BigDecimal("0.05");
    private static final BigDecimal tenCents = new BigDecimal("0.10");
    private static final BigDecimal quarter = new BigDecimal("0.25");
    private static final BigDecimal half = new BigDecimal("0.50");
    private static final BigDecimal dollar = new BigDecimal("1.00");

    /**
     * Each base is computed on first use by its provider, not when the class loads. sharedBase is
     * used by both the banner 425 to 439 range and the interstitial 191 to 220 range.
     */
    private static final Lazy banner301Base = LazyKt.lazy(CpmScale3Provider.instance);
    private static final Lazy interstitial101Base = LazyKt.lazy(CpmScale5Provider.instance);
    private static final Lazy banner401Base = LazyKt.lazy(CpmScale8Provider.instance);
    private static final Lazy interstitial151Base = LazyKt.lazy(CpmScale10Provider.instance);
    private static final Lazy sharedBase = LazyKt.lazy(CpmScale20Provider.instance);
    private static final Lazy interstitial221Base = LazyKt.lazy(CpmScale35Provider.instance);

    /**
     * Returns step times the distance of the slot above the offset. For example, a step of 0.05,
     * an offset of 300 and slot 305 give 0.05 × 5 = 0.25.
     */
    private static final BigDecimal buildIncrement(BigDecimal base, int offset, long slot) {
        return base.multiply(BigDecimal.valueOf(slot - offset));
    }

    public static final BigDecimal bannerSlotToCpm(long slot) {
        BigDecimal cpm = null;
        if (1 <= slot && 300 >= slot) {
            BigDecimal slotValue = BigDecimal.valueOf(slot);
            BigDecimal scaled = CpmConversionsKt.setCpmScale(slotValue);
            // the int argument of divide is the rounding mode
            cpm = scaled.divide(hundred, scaled.scale());
        } else if (301 <= slot && 400 >= slot) {
            // For slots 301 to 400, the price rises 0.05 per slot: slot 301 gives base + 0.05, and
            // slot 400 gives base + 5.00.
            BigDecimal base = getBanner301Base();
            BigDecimal increment = buildIncrement(fiveCents, 300, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        } else if (401 <= slot && 424 >= slot) {
            // For slots 401 to 424, the price rises 0.50 per slot: slot 424 gives base + 12.00.
            BigDecimal base = getBanner401Base();
            BigDecimal increment = buildIncrement(half, 400, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        } else if (425 <= slot && 439 >= slot) {
            // For slots 425 to 439, the price rises 1.00 per slot: slot 425 gives sharedBase +
            // 1.00, and slot 439 gives sharedBase + 15.00.
            BigDecimal base = getSharedBase();
            BigDecimal increment = buildIncrement(dollar, 424, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        }
        // Null for slot 0, for negative slots and for any slot above 439.
        return cpm;
    }

    public static final BigDecimal interstitialSlotToCpm(long slot) {
        BigDecimal cpm = null;
        if (1 <= slot && 100 >= slot) {

            // The base equals the step, so this range works out to 0.05 × slot: slot 1 gives 0.05
            // + 0.00 = 0.05, and slot 100 gives 0.05 + 4.95 = 5.00.
            BigDecimal base = SlotToCpmConversionsKt.fiveCents;
            BigDecimal increment = buildIncrement(fiveCents, 1, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        } else if (101 <= slot && 150 >= slot) {

            // For slots 101 to 150, the price rises 0.10 per slot: slot 150 gives base + 5.00.
            BigDecimal base = getInterstitial101Base();
            BigDecimal increment = buildIncrement(tenCents, 100, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        } else if (151 <= slot && 190 >= slot) {
            // For slots 151 to 190, the price rises 0.25 per slot: slot 190 gives base + 10.00.
            BigDecimal base = getInterstitial151Base();
            BigDecimal increment = buildIncrement(quarter, 150, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        } else if (191 <= slot && 220 >= slot) {
            // For slots 191 to 220, the price rises 0.50 per slot from the same shared base used
            // by the top banner range: slot 220 gives sharedBase + 15.00.
            BigDecimal base = getSharedBase();
            BigDecimal increment = buildIncrement(half, 190, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        } else if (221 <= slot && 245 >= slot) {
            // For slots 221 to 245, the price rises 1.00 per slot: slot 245 gives base + 25.00.
            BigDecimal base = getInterstitial221Base();
            BigDecimal increment = buildIncrement(dollar, 220, slot);
            BigDecimal sum = base.add(increment);
            cpm = sum;
        }
        // Null for any slot below 1 or above 245.
        return cpm;
    }

    /**
     * These getters cast the Lazy value to BigDecimal, so each provider must produce a BigDecimal.
     */
    private static final BigDecimal getBanner301Base() {
        return (BigDecimal) banner301Base.getValue();
    }

    private static final BigDecimal getInterstitial101Base() {
        return (BigDecimal) interstitial101Base.getValue();
    }

    private static final BigDecimal getBanner401Base() {
        return (BigDecimal) banner401Base.getValue();
    }

    private static final BigDecimal getInterstitial151Base() {
        return (BigDecimal) interstitial151Base.getValue();
    }

    private static final BigDecimal getSharedBase() {
        return (BigDecimal) sharedBase.getValue();
    }

    private static final BigDecimal getInterstitial221Base() {
        return (BigDecimal) interstitial221Base.getValue();
    }
}

/*
 * Turns a JSONObject into an AdDisplayMetric by reading the integer "amount", plus "period" and
 * the long "reset_time", which together form its ResetByPeriodPolicy. The single shared INSTANCE
 * can be passed wherever a Kotlin one-argument function is expected. Any failure while reading,
 * such as a missing key or a value of the wrong type, is rethrown unchanged rather than wrapped.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.capping.domain.AdDisplayMetric;
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class AdDisplayMetricJsonMapper extends Lambda<AdDisplayMetric> implements Function1<JSONObject, AdDisplayMetric> {

    public static final AdDisplayMetricJsonMapper INSTANCE = new AdDisplayMetricJsonMapper();

    AdDisplayMetricJsonMapper() {
        super(1);
    }

    @Override
    public AdDisplayMetric invoke(JSONObject jsonObject) {
        try {
            ResetByPeriodPolicy policy = new ResetByPeriodPolicy(
                    jsonObject.getInt("period"),
                    jsonObject.getLong("reset_time")
            );

            return new AdDisplayMetric(jsonObject.getInt("amount"), policy);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword is there only so the compiler
            // sees that this branch ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}

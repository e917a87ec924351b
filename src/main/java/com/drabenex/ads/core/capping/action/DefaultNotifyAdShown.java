/*
 * Records one display of an ad type against the capping metrics. invoke reads every rule, keeps
 * those whose trigger set holds the type, and groups them by trigger set in first-seen order. For
 * each group it loads the stored metrics of that trigger set, adds a zero-count metric for each
 * reset period that no metric covers yet, marks the display and stores the result back. The time
 * is read once per call, so every group and every new metric gets the same instant.
 */
package com.drabenex.ads.core.capping.action;

import com.drabenex.ads.core.capping.domain.AdDisplayMetric;
import com.drabenex.ads.core.capping.domain.AdDisplayMetrics;
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsRepository;
import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy;
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.utils.AdsLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Counts a display of an ad type on the metrics of every capping rule it triggers: one metric per
 * reset period of the rules with the same trigger set, made on the first display.
 */
public final class DefaultNotifyAdShown implements NotifyAdShown {

    private final SyncCappingRuleRepository cappingRuleRepository;
    final AdDisplayMetricsRepository adDisplayMetricsRepository;
    private final Function0<Long> currentTime;

    public DefaultNotifyAdShown(SyncCappingRuleRepository cappingRuleRepository, AdDisplayMetricsRepository adDisplayMetricsRepository, Function0<Long> currentTime) {
        Intrinsics.checkParameterIsNotNull(cappingRuleRepository, "cappingRuleRepository");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsRepository, "adDisplayMetricsRepository");
        Intrinsics.checkParameterIsNotNull(currentTime, "currentTime");
        this.cappingRuleRepository = cappingRuleRepository;
        this.adDisplayMetricsRepository = adDisplayMetricsRepository;
        this.currentTime = currentTime;
    }

    @Override
    public void invoke(String adType) {
        Intrinsics.checkParameterIsNotNull(adType, "adType");
        long now = currentTime.invoke();
        // Rules with equal trigger sets share one entry, since the sets are compared by value:
        // rules {banner} hourly, {banner} daily and {banner, interstitial} hourly give two keys,
        // the first holding two rules.
        Map<Set<String>, List<CappingRule>> rulesByTriggers = new LinkedHashMap<>();
        for (CappingRule rule : cappingRuleRepository.findAll()) {
            if (rule.getTriggers().contains(adType)) {
                List<CappingRule> rules = rulesByTriggers.get(rule.getTriggers());
                if (rules == null) {
                    rules = new ArrayList<>();
                    rulesByTriggers.put(rule.getTriggers(), rules);
                }
                rules.add(rule);
            }
        }
        for (Map.Entry<Set<String>, List<CappingRule>> entry : rulesByTriggers.entrySet()) {
            AdDisplayMetrics stored = adDisplayMetricsRepository.findFor(entry.getKey());
            List<AdDisplayMetric> metrics = new ArrayList<>();
            // Starts from a new list holding the stored metrics, so those are kept and only
            // missing periods are appended.
            if (stored != null) metrics.addAll(stored.getMetrics());
            for (CappingRule rule : entry.getValue()) {
                // Two rules of one trigger set with the same period share a single metric, so one
                // display is counted once for both.
                if (!hasPeriod(metrics, rule.getResetPeriod())) {
                    metrics.add(new AdDisplayMetric(0, new ResetByPeriodPolicy(rule.getResetPeriod(), now)));
                }
            }
            // When nothing was added the stored object is reused; otherwise a new one holds the
            // old metrics plus the added ones.
            AdDisplayMetrics displayMetrics = stored != null && metrics.size() == stored.getMetrics().size() ? stored : new AdDisplayMetrics(entry.getKey(), metrics);
            displayMetrics.shown(now);
            adDisplayMetricsRepository.store(displayMetrics);
        }
        AdsLogger.debug("capping", new MetricsLogSupplier(this));
    }

    private static boolean hasPeriod(List<AdDisplayMetric> metrics, int periodInSeconds) {
        for (AdDisplayMetric metric : metrics) {
            if (metric.getResetPolicy() instanceof ResetByPeriodPolicy
                    && ((ResetByPeriodPolicy) metric.getResetPolicy()).getPeriodInSeconds() == periodInSeconds) {
                return true;
            }
        }
        return false;
    }
}

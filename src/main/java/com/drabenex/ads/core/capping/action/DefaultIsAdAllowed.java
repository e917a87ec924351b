package com.drabenex.ads.core.capping.action;

import com.drabenex.ads.core.capping.domain.AdDisplayMetrics;
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsRepository;
import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides whether an ad type may be shown by testing every capping rule that targets it against
 * the stored display counts.
 */
public final class DefaultIsAdAllowed implements IsAdAllowed {

    private final SyncCappingRuleRepository cappingRuleRepository;
    private final AdDisplayMetricsRepository adDisplayMetricsRepository;
    private final Function0<Long> currentTime;

    public DefaultIsAdAllowed(SyncCappingRuleRepository cappingRuleRepository, AdDisplayMetricsRepository adDisplayMetricsRepository, Function0<Long> currentTime) {
        Intrinsics.checkParameterIsNotNull(cappingRuleRepository, "cappingRuleRepository");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsRepository, "adDisplayMetricsRepository");
        Intrinsics.checkParameterIsNotNull(currentTime, "currentTime");
        this.cappingRuleRepository = cappingRuleRepository;
        this.adDisplayMetricsRepository = adDisplayMetricsRepository;
        this.currentTime = currentTime;
    }

    /*
    Pairs each rule targeting the ad type with its current display count.
     */
    private List<kotlin.Pair<CappingRule, Integer>> findRulesFor(String adType) {
        // One timestamp is taken per call, so every reset check in this call uses the same
        // instant.
        long now = currentTime.invoke();
        List<CappingRule> targeted = new ArrayList<>();
        for (CappingRule rule : cappingRuleRepository.findAll()) {
            // Rules are matched by ad type here, but their counts are looked up by the rule's
            // trigger set.
            if (rule.getTargets().contains(adType)) {
                targeted.add(rule);
            }
        }
        List<kotlin.Pair<CappingRule, Integer>> rules = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(targeted, 10));
        for (CappingRule rule : targeted) {
            rules.add(TuplesKt.to(rule, countDisplays(rule, now)));
        }
        return rules;
    }


    /*
    Obtiene todas las reglas para un tipo de ad, obtiene la metricas para esa máscara de trigger, resetea si es necesario.
    Se queda con el valor más nuevo.

    La comparación con el cappnig rule es por máscara de trigger, no debería ser por tipo de anuncio?
     */
    @Override
    public boolean invoke(AdSpaceConfiguration adConfig) {
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");

        // If no rule targets the type, the list is empty and the ad is allowed.
        List<kotlin.Pair<CappingRule, Integer>> capable = findRulesFor(adConfig.getType());

        boolean allow = true;
        // por cada cappingRule obtiene la cantidad de displays y se fija si puede mostrar
        for (kotlin.Pair<CappingRule, Integer> ruleAndCount : capable) {
            // The first rule whose test rejects its count denies the ad, and the remaining rules
            // are skipped.
            if (!ruleAndCount.getFirst().test(ruleAndCount.getSecond())) {
                allow = false;
                break;
            }
        }

        AdsLogger.debug("capping", "Check [" + adConfig.getType() + "] is allowed: " + allow);

        return allow;
    }

    /**
     * Returns zero when nothing is stored for the rule's triggers. Metrics are written back only
     * if check invoked the SetFlagAction, so unchanged metrics cause no store write.
     */
    private int countDisplays(CappingRule rule, long time) {

        AdDisplayMetrics metrics = adDisplayMetricsRepository.findFor(rule.getTriggers());

        if (metrics != null) {
            Ref.BooleanRef flag = new Ref.BooleanRef();
            flag.element = false;

            /*
            Verifica si es hora de auto reseteo
             */
            metrics.check(time, new SetFlagAction(flag));

            if (flag.element) adDisplayMetricsRepository.store(metrics);
        }

        return metrics != null ? metrics.getByResetPeriod(rule.getResetPeriod()) : 0;
    }
}

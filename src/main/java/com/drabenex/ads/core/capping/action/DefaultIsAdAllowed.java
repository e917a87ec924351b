package com.drabenex.ads.core.capping.action;

import com.drabenex.ads.core.capping.domain.AdDisplayMetrics;
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsRepository;
import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.utils.AdsLogger;

import j.f.a.a_2;
import j.f.b.l_2;
import j.f.b.q;
import j.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides whether an ad type may be shown by testing every capping rule that targets it against
 * the stored display counts.
 */
public final class DefaultIsAdAllowed implements IsAdAllowed {

    private final SyncCappingRuleRepository cappingRuleRepository;
    private final AdDisplayMetricsRepository adDisplayMetricsRepository;
    private final a_2<Long> currentTime;

    public DefaultIsAdAllowed(SyncCappingRuleRepository cappingRuleRepository, AdDisplayMetricsRepository adDisplayMetricsRepository, a_2<Long> currentTime) {
        l_2.b(cappingRuleRepository, "cappingRuleRepository");
        l_2.b(adDisplayMetricsRepository, "adDisplayMetricsRepository");
        l_2.b(currentTime, "currentTime");
        this.cappingRuleRepository = cappingRuleRepository;
        this.adDisplayMetricsRepository = adDisplayMetricsRepository;
        this.currentTime = currentTime;
    }

    /*
    Pairs each rule targeting the ad type with its current display count.
     */
    private List<j.l_2<CappingRule, Integer>> findRulesFor(String adType) {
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
        List<j.l_2<CappingRule, Integer>> rules = new ArrayList<>(j.a.l_2.a(targeted, 10));
        for (CappingRule rule : targeted) {
            rules.add(p.a(rule, countDisplays(rule, now)));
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
        l_2.b(adConfig, "adConfig");

        // If no rule targets the type, the list is empty and the ad is allowed.
        List<j.l_2<CappingRule, Integer>> capable = findRulesFor(adConfig.getType());

        boolean allow = true;
        // por cada cappingRule obtiene la cantidad de displays y se fija si puede mostrar
        for (j.l_2<CappingRule, Integer> ruleAndCount : capable) {
            // The first rule whose test rejects its count denies the ad, and the remaining rules
            // are skipped.
            if (!ruleAndCount.i().test(ruleAndCount.j())) {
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
            q flag = new q();
            flag.a = false;

            /*
            Verifica si es hora de auto reseteo
             */
            metrics.check(time, new SetFlagAction(flag));

            if (flag.a) adDisplayMetricsRepository.store(metrics);
        }

        return metrics != null ? metrics.getByResetPeriod(rule.getResetPeriod()) : 0;
    }
}

package com.drabenex.ads.core.capping.domain;

import java.util.List;

public interface CappingRuleRepository {

    /**
     * Suspending lookup: the rules may arrive through the continuation rather than as the return
     * value.
     */
    Object findAll(j.c.f_2<? super List<CappingRule>> continuation);
}

/*
 * Gives all capping rules asynchronously, through the supplied continuation.
 */
package com.drabenex.ads.core.capping.domain;

import java.util.List;

public interface CappingRuleRepository {

    Object findAll(kotlin.coroutines.Continuation<? super List<CappingRule>> continuation);
}

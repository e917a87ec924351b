/*
 * Merges the maps of several user property suppliers into one.
 */
package com.drabenex.builder

import com.drabenex.ads.metrics.domain.UserPropertiesSupplier

class CompoundSupplier(private vararg val suppliers: UserPropertiesSupplier) : UserPropertiesSupplier {
    /**
     * Later suppliers win on duplicate keys, and reduce throws when there are no suppliers.
     */
    override suspend fun invoke(): Map<String, String> = suppliers.map { it.invoke() }.reduce { acc, map -> acc + map }
}

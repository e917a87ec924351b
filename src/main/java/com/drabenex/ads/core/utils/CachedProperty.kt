package com.drabenex.ads.core.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A property whose value is computed again only once ttlMillis have passed since the last time. */
class CachedProperty<T>(private val ttlMillis: Long, private val compute: () -> T) : ReadOnlyProperty<Any?, T> {
    private var value: T? = null
    private var computedAt = 0L
    private var computed = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val now = System.currentTimeMillis()
        if (!computed || now - computedAt >= ttlMillis) {
            value = compute()
            computedAt = now
            computed = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}

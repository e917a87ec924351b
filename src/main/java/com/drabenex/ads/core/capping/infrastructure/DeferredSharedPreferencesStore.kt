/*
 * Implements SimpleStore over SharedPreferences obtained only on first use. The supplier runs
 * inside a lazy the first time any method touches preferences, and that instance is reused
 * afterwards. Writes go through apply, so they are queued rather than committed before returning.
 */
package com.drabenex.ads.core.capping.infrastructure

import android.content.SharedPreferences

import com.drabenex.ads.core.capping.domain.SimpleStore

class DeferredSharedPreferencesStore(@JvmField internal val sharedPreferencesSupplier: () -> SharedPreferences)
    : SimpleStore {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls run the supplier once, and
     * if it throws, the next access tries again.
     */
    private val preferencesLazy = lazy { sharedPreferencesSupplier() }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun get(key: String): String? {
        // Returns null for a missing key. SharedPreferences throws ClassCastException if the key
        // holds a string set.
        return preferences.getString(key, null)
    }

    override fun getAll(): List<Pair<String, String>> {
        // Only String values are returned; string sets written by setCollection are skipped.
        return preferences.all.mapNotNull { entry -> (entry.value as? String)?.let { Pair(entry.key, it) } }
    }

    override fun getCollection(key: String): Set<String> {
        // A missing key yields the empty default set.
        return preferences.getStringSet(key, emptySet())!!
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun set(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun setCollection(key: String, collection: Set<String>) {
        preferences.edit().putStringSet(key, collection).apply()
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value
}

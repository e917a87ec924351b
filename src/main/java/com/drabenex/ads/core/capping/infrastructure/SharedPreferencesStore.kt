/*
 * Implements SimpleStore directly over a SharedPreferences instance given at construction, mapping
 * each method onto one read or one edit. Writes use apply, so they return before the change
 * reaches disk, though reads on the same instance see it at once.
 */
package com.drabenex.ads.core.capping.infrastructure

import android.content.SharedPreferences

import com.drabenex.ads.core.capping.domain.SimpleStore

class SharedPreferencesStore(private val sharedPreferences: SharedPreferences) : SimpleStore {

    override fun clear() {
        // Removes every key in this preferences file, including keys not written through this
        // store.
        sharedPreferences.edit().clear().apply()
    }

    override fun get(key: String): String? {
        // Returns null for a missing key. SharedPreferences throws ClassCastException if the key
        // holds a string set.
        return sharedPreferences.getString(key, null)
    }

    override fun getAll(): List<Pair<String, String>> {
        // Only String values are returned; string sets written by setCollection are skipped.
        return sharedPreferences.all.mapNotNull { entry -> (entry.value as? String)?.let { Pair(entry.key, it) } }
    }

    override fun getCollection(key: String): Set<String> {
        // A missing key yields the empty default set.
        return sharedPreferences.getStringSet(key, emptySet())!!
    }

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun set(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun setCollection(key: String, collection: Set<String>) {
        sharedPreferences.edit().putStringSet(key, collection).apply()
    }

}

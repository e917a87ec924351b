/*
 * Persists one object as JSON in SimpleStore through Gson, using the class passed in to read it
 * back. Every instance uses the same key, so two wrappers over one SimpleStore overwrite each
 * other's value.
 */
package com.drabenex.ads.metrics.infrastructure;

import com.drabenex.ads.core.capping.domain.SimpleStore;
import com.google.gson.Gson;

public final class StoreWrapper<T> {
    public static final Companion Companion = new Companion();
    private static final String KEY = "ad_metrics_config";
    private final Gson gson;
    private final SimpleStore simpleStore;
    private final Class<T> clazz;

    public StoreWrapper(Gson gson, SimpleStore simpleStore, Class<T> clazz) {
        this.gson = gson;
        this.simpleStore = simpleStore;
        this.clazz = clazz;
    }

    private final T deserialize(String conf) {
        return gson.fromJson(conf, clazz);
    }

    public final T get() {
        String conf = simpleStore.get(KEY);
        // Returns null when the key is absent; malformed JSON makes Gson throw.
        return conf != null ? deserialize(conf) : null;
    }

    public final void put(T conf) {
        simpleStore.set(KEY, gson.toJson(conf));
    }

    public static final class Companion {
        private Companion() {}
    }
}

/*
 * String key-value storage with single values, string sets, clearing and a full listing of
 * key-value pairs.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.Pair;

import java.util.List;
import java.util.Set;

public interface SimpleStore {
    void set(String key, String value);

    String get(String key);

    void remove(String key);

    void clear();

    void setCollection(String key, Set<String> values);

    Set<String> getCollection(String key);

    List<Pair<String, String>> getAll();
}

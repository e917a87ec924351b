package com.drabenex.crackme.core.infrastructure.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of shared objects, keyed by class. instance returns the object already
 * held under the key, or runs the creator once and keeps its result.
 */
public class Factory {

    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T instance(Class<T> key, CreateInstance creator) {
        Object value = instances.get(key);
        if (value == null) {
            value = creator.run();
            if (value != null) {
                instances.put(key, value);
            }
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> key) {
        return (T) instances.get(key);
    }

    public static synchronized void clear(Class<?> key) {
        instances.remove(key);
    }

    public interface CreateInstance {
        Object run();
    }
}

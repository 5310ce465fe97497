/*
 * Process-wide singleton map from string keys to any object. put and get are synchronized on the
 * one instance, so calls from different threads run one at a time, and putting an existing key
 * replaces its value.
 */
package com.dorrafen.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept in memory under a key for the life of the process.
 */
public class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    private final Map<String, Object> values = new HashMap<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with null.
     */
    public synchronized Object get(String key) {
        return values.get(key);
    }
}

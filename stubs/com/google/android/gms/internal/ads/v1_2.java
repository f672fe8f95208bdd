/*
 * Stand-in for an internal class of Google's Mobile Ads SDK, written for this project: the SDK is
 * not served by the registries here. A least-recently-used cache handing on to
 * android.util.LruCache.
 */
package com.google.android.gms.internal.ads;

import android.util.LruCache;

/**
 * A cache that keeps the maxSize most recently used values by key.
 */
public final class v1_2 {

    private final LruCache<String, Object> cache;

    public v1_2(int maxSize) {
        cache = new LruCache<>(maxSize);
    }

    public Object b(String key) {
        return cache.get(key);
    }

    public void c(String key, Object value) {
        cache.put(key, value);
    }
}

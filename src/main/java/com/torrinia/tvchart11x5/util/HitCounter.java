/*
 * Counts hits per string key in a map. isUnderLimit only reads, and a missing key counts as zero.
 * increment starts a new key at 1, so after two increments isUnderLimit(key, 2) is false.
 */
package com.torrinia.tvchart11x5.util;

import java.util.HashMap;

public class HitCounter {
    private HashMap<String, Integer> counts = new HashMap<String, Integer>();

    public boolean isUnderLimit(String key, int limit) {
        int hits = counts.containsKey(key) ? counts.get(key) : 0;
        return hits < limit;
    }

    public int increment(String key) {
        int value = 1;
        if (counts.containsKey(key))
            value = counts.get(key) + 1;
        counts.put(key, value);
        return value;
    }
}

/*
 * Keeps one process-wide map from string keys to DrawCellStyle objects, filled through the static
 * put and read through the static get, which returns null for an unknown key.
 */
package com.torrinia.lotterychart.widget;

import java.util.HashMap;
import java.util.Map;

public class DrawCellStyleRegistry {

    private static DrawCellStyleRegistry instance = new DrawCellStyleRegistry();

    private Map<String, DrawCellStyle> styles = new HashMap<String, DrawCellStyle>();

    public static void put(String key, DrawCellStyle value) {
        instance.styles.put(key, value);
    }

    public static DrawCellStyle get(String key) {
        if (instance.styles.containsKey(key)) {
            return instance.styles.get(key);
        }
        return null;
    }

}

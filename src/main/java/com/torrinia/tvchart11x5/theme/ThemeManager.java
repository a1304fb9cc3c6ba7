/*
 * Holds the one active chart theme: selectTheme maps a name to a theme class, creates a new
 * instance and applies the stored Resources to it, which rebuilds the shared styles and registry
 * entries. setResources must come first, since loadColors reads from the Resources.
 * getCurrentTheme returns null until selectTheme has run.
 */
package com.torrinia.tvchart11x5.theme;

import android.content.res.Resources;

public final class ThemeManager {
    public static final String[] THEME_NAMES = new String[]{
            "default",
            "purple",
            "green",
            "brown"
    };
    private static BaseChartTheme currentTheme;
    private static Resources resources;

    public static void setResources(Resources _resources) {
        resources = _resources;
    }

    public static void selectTheme(String themeName) {
        int index = 0;
        // A name that is unknown or null leaves index 0, the base theme. The order of THEME_NAMES
        // must match the switch cases below.
        for (int i = 0; i < THEME_NAMES.length; i++) {
            if (THEME_NAMES[i].equals(themeName)) {
                index = i;
                break;
            }
        }
        switch (index) {
            case 0:
                currentTheme = new BaseChartTheme();
                break;
            case 1:
                currentTheme = new PurpleChartTheme();
                break;
            case 2:
                currentTheme = new GreenChartTheme();
                break;
            case 3:
                currentTheme = new BrownChartTheme();
                break;
            default:
                currentTheme = new BaseChartTheme();
                break;
        }
        // Each call applies a fresh instance, overwriting the static styles any earlier theme set
        // up.
        currentTheme.applyResources(resources);
    }

    public static BaseChartTheme getCurrentTheme() {
        return currentTheme;
    }
}

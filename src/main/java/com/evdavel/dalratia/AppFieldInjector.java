/*
 * Static helper that assigns the given ThemeManager to app.themeUtil unchecked.
 */
package com.evdavel.dalratia;

import app.theme.ThemeManager;

public abstract class AppFieldInjector {
    public static void injectAppField(App app, ThemeManager themeUtil) {
        app.themeUtil = themeUtil;
    }
}

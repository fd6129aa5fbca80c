/*
 * Static helper that stores the given PreferenceStore in the AnalyticsManager's
 * sharedPreferencesManager field, replacing any earlier value without checks.
 */
package com.evdavel.dalratia;

import data.prefs.PreferenceStore;

public abstract class ServiceFieldInjector {
    public static void injectServiceField(AnalyticsManager service, PreferenceStore sharedPreferencesManager) {
        service.sharedPreferencesManager = sharedPreferencesManager;
    }
}

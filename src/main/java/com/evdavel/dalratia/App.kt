/*
 * On start, initializes Firebase after the base setup, then applies the saved theme mode through
 * the injected ThemeManager.
 */
package com.evdavel.dalratia

import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import app.theme.ThemeManager

@HiltAndroidApp
class App : BaseApplication() {
    @Inject
    lateinit var themeUtil: ThemeManager

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        themeUtil.loadSavedMode()
    }
}

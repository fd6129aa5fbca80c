/*
 * Looks up a requested entry point from the application behind any context by passing it and the
 * class to ComponentFinder.
 */
package di.entrypoint

import android.content.Context
import dagger.hilt.android.internal.Contexts as ComponentProvider
import app.di.ComponentFinder

object EntryPointLookup {

    @JvmStatic
    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any? {
        // Going through the application context means an activity or service context resolves the
        // same application-level component.
        val appContext = context.applicationContext
        val componentProvider = ComponentProvider.getApplication(appContext)
        return ComponentFinder.findComponent(componentProvider, entryPoint)
    }

}

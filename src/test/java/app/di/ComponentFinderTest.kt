/*
 * Tests ComponentFinder.findComponent. It unwraps chained GeneratedComponentManager instances
 * until it reaches a GeneratedComponent of the requested type, and it throws IllegalStateException
 * for a holder that is neither.
 */
package app.di

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertSame
import org.junit.Test

class ComponentFinderTest {
    interface Injector
    private class Component : GeneratedComponent, Injector

    @Test
    fun findsTheComponentBehindNestedManagers() {
        val component = Component()
        // Two levels of managers, each returning the next one, so the lookup has to follow the
        // chain rather than stop at the first manager.
        val fragmentManager = GeneratedComponentManager<Any> { component }
        val application = GeneratedComponentManager<Any> { fragmentManager }
        assertSame(component, ComponentFinder.findComponent(application, Injector::class.java))
    }

    @Test(expected = IllegalStateException::class)
    fun rejectsAHolderThatIsNeitherComponentNorManager() {
        ComponentFinder.findComponent(Any(), Injector::class.java)
    }
}

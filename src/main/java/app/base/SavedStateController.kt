/*
 * Wraps a SavedStateRegistry for an owner and drives it through attach, restore and save.
 * performAttach must run while the owner's lifecycle is still INITIALIZED, and performRestore must
 * run before STARTED. performRestore attaches first if that has not happened yet, so a caller may
 * skip performAttach. The owner is reached only through its lifecycle.
 */
package app.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateController private constructor(
    private val owner: SavedStateOwner
) {
    private var isRestored = false
    val registry = SavedStateRegistry()

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        registry.performAttach(lifecycle)
        // The flag records that attaching is done, so performRestore does not attach a second
        // time.
        isRestored = true
    }

    fun performRestore(bundle: Bundle?) {
        // Attaching here still needs the INITIALIZED state, so a first restore that comes later
        // fails the check in performAttach.
        if (!isRestored) performAttach()
        val lifecycle = owner.lifecycle
        // CREATED is still accepted here, while STARTED, RESUMED or later throws
        // IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.performRestore(bundle)
    }

    fun performSave(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}

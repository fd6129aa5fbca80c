package app.view

import android.view.View

/**
 * Window-inset helpers for screens drawn edge to edge.
 */
object ViewCompat {
    /** Dispatches the window insets to [view] again, so the screen pads its content by the current system bars. */
    fun applyEdgeToEdge(view: View) {
        androidx.core.view.ViewCompat.requestApplyInsets(view)
    }
}

/*
 * Visibility helpers. A false flag gives INVISIBLE, which keeps the view's layout space, rather
 * than GONE.
 */
package app.layout2

import android.view.View

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibilityFlag(show: Boolean) {
    return if (show) setVisible() else setInvisible()
}

/*
 * A single no-argument callback, with no position or state passed.
 */
package app.text

interface ScrollListener {
    fun onScrollEnded()
}

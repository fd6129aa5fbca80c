/*
 * Hands the content returned by take() to the callback, and skips the callback when take() returns
 * null.
 */
package app.response

import androidx.lifecycle.Observer

class UnhandledEventObserver(private val onEventUnhandledContent: (Any) -> Unit) : Observer<OneShotValue<*>> {
    fun dispatchUnhandled(value: OneShotValue<*>) {
        value.take()?.let(onEventUnhandledContent)
    }

    override fun onChanged(t: OneShotValue<*>) {
        dispatchUnhandled(t)
    }
}

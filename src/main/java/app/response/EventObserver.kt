/*
 * Calls onEvent only when take() returns non-null, and passes the wrapper itself, not the taken
 * content.
 */
package app.response

import androidx.lifecycle.Observer

class EventObserver(private val onEvent: (OneShotValue<*>) -> Unit) : Observer<OneShotValue<*>> {
    fun dispatchEvent(value: OneShotValue<*>) {
        value.take()?.let { onEvent(value) }
    }

    override fun onChanged(t: OneShotValue<*>) {
        dispatchEvent(t)
    }
}

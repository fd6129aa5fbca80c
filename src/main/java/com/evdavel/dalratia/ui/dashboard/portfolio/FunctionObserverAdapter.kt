/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer that passes each value to it.
 * Equality and hash code use the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}

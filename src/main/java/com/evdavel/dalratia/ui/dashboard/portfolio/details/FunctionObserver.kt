/*
 * Wraps a plain function as a LiveData Observer that passes each value to it, with equality and
 * hashing based on the wrapped function rather than on the wrapper.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; equal when the wrapped functions are equal
internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        // Any Observer that is also a FunctionAdapter can match, so a FunctionObserverAlt around
        // the same function also counts as equal.
        return other is Observer<*> && other is FunctionAdapter &&
                thisFunction == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

/*
 * Wraps a one-argument function as a LiveData Observer that passes each value, null included, to
 * that function. It also exposes the function through FunctionAdapter, so two wrappers around the
 * same function compare equal.
 */
package com.evdavel.dalratia.ui.dashboard.payments.form

import kotlin.jvm.functions.Function1 as l_2
import androidx.lifecycle.Observer as E_2
import kotlin.jvm.internal.FunctionAdapter as i_2

internal class FunctionObserver<T>(
    private val function: l_2<T?, Unit>
) : E_2<T?>, i_2 {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    /**
     * Equal only to objects that are both an Observer and a FunctionAdapter whose delegate equals
     * this function. hashCode hashes the same function, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is E_2<*> -> false
            other !is i_2 -> false
            else -> function == other.functionDelegate
        }
    }

    override fun hashCode(): Int = function.hashCode()
}

package com.evdavel.dalratia.ui.dashboard.payments.form

import C5.l_2
import androidx.lifecycle.E_2
import kotlin.jvm.internal.i_2

internal class FunctionObserverAdapter<T>(
    private val function: l_2<T?, Unit>
) : E_2<T?>, i_2 {

    override fun a(): p5.c_2<*> = function

    override fun d(value: T?) {
        function.invoke(value)
    }

    /**
     * Two wrappers around one function compare equal and hash alike, since both depend only on the
     * wrapped function.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is E_2<*> -> false
            other !is i_2 -> false
            else -> function == other.a()
        }
    }

    override fun hashCode(): Int = function.hashCode()
}

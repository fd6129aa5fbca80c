/*
 * Adapts a lambda to the lifecycle Observer interface and exposes that lambda as its function
 * delegate, so equality and hashing follow the wrapped function, not the wrapper instance.
 */
package com.evdavel.dalratia.ui.dashboard.payments.licence_plate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to a Kotlin function.
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun onChanged(value: Any?) {
    function(value)
  }

  /**
   * Equal to any Observer that is also a FunctionAdapter with an equal delegate, not only to
   * another FunctionObserver.
   */
  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

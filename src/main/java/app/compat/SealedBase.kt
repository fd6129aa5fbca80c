/*
 * Sealed base combining a main coroutine dispatcher with Delay support.
 */
package app.compat

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as I0_2
import kotlinx.coroutines.Delay as U_2

@OptIn(InternalCoroutinesApi::class)
sealed class SealedBase : I0_2(), U_2

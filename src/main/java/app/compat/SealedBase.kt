package app.compat

import N5.I0_2
import N5.U_2

/**
 * Sealed, so every subclass, MainThreadDispatcher among them, is in this package and module.
 */
sealed class SealedBase : I0_2(), U_2

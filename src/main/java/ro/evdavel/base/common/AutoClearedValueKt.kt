/*
 * Creates an AutoClearedValue bound to the receiving Fragment, for property delegation.
 */
package ro.evdavel.base.common

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoClearedValue(): AutoClearedValue<T> =
    AutoClearedValue(this)

/*
 * Data holder pairing a redirect token string with an integer field.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record

import androidx.annotation.Keep

@Keep
data class RedirectToken(
    val tokenRedirectare: String,
    val idtert: Int = 7
)

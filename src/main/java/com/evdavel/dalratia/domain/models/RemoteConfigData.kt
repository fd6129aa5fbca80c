/*
 * Feature flags and display messages, parcelled through code generated by @Parcelize. With no
 * constructor arguments, both messages are empty and every flag is off except
 * quickBrowsingEnabled, which is true.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RemoteConfigData(
    val maintenanceMessage: String = "",
    val appInfoMessage: String = "",
    val isMarketingBannerOn: Boolean = false,
    val firmRovignetteEnabled: Boolean = false,
    val firmAnafEnabled: Boolean = false,
    val quickBrowsingEnabled: Boolean = true,
    val isAuthenticatedLicensePlateEnabled: Boolean = false,
    val arePaymentTemplatesEnabled: Boolean = false
) : Parcelable

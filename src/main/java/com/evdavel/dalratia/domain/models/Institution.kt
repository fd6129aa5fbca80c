package com.evdavel.dalratia.domain.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * An institution the user is registered with; passed between screens in nav arguments.
 */
@Keep
@Parcelize
data class Institution(
    val id: Int,
    val name: String
) : Parcelable

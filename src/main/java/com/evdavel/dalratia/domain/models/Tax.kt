/*
 * Parcelable pairing of an institution with its optional tax types and an optional message.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Tax(
    val institution: TaxInstitution,
    val taxTypes: List<TaxType>?,
    val message: String?
) : Parcelable {

    /**
     * Recomputed on every read. A null list gives an empty result, and a null checked value counts
     * as unchecked, so for checked values true, null and false only the first is kept.
     */
    val selectedTaxes: List<TaxType> get() = taxTypes?.filter { it.checked ?: false } ?: emptyList()
}

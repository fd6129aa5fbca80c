/*
 * writeToParcel stores the message and then the taxes, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.ApiResponse

/**
 * The debts of one institution (or of ANAF): the server message and the taxes owed.
 */
@Keep
class DebtTaxResponse(
    message: String,
    val taxes: List<Tax>?
) : ApiResponse(message = message), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeList(taxes)
    }

    companion object CREATOR : Parcelable.Creator<DebtTaxResponse> {
        override fun createFromParcel(parcel: Parcel): DebtTaxResponse {
            // If readString returns null, the !! below throws; taxes may stay null.
            val message: String? = parcel.readString()
            // The cast is unchecked, so a wrong element type only fails when an element is used.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val taxes = parcel.readArrayList(Tax::class.java.classLoader) as List<Tax>?
            return DebtTaxResponse(message!!, taxes)
        }

        override fun newArray(size: Int): Array<DebtTaxResponse?> {
            return arrayOfNulls(size)
        }
    }
}

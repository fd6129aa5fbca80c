/*
 * Holds a payer's name and two email entries as mutable nullable fields and moves them through an
 * Android Parcel. writeToParcel and PayerDataCreator must keep the same field order, because the
 * three strings are stored back to back with no tags.
 */
package com.evdavel.dalratia.domain.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayerData(
    var fullName: String? = null,
    var email: String? = null,
    var confirmedEmail: String? = null,
): Parcelable {
    /**
     * Null fields are written as-is, and readString returns them as null, so an empty form parcels
     * without error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeString(email)
        dest.writeString(confirmedEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayerData> = PayerDataCreator()
    }

    class PayerDataCreator : Parcelable.Creator<PayerData> {
        override fun createFromParcel(parcel: Parcel): PayerData {
            return PayerData(
                fullName = parcel.readString(),
                email = parcel.readString(),
                confirmedEmail = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PayerData?> {
            return arrayOfNulls(size)
        }
    }
}

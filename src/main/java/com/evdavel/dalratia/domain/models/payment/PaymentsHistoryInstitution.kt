/*
 * Holds an institution's id, name and optional phone, email and type, and writes them to an
 * Android Parcel by hand so they can be passed between components. The writer and the reader in
 * CREATOR must keep the same field order.
 */
package com.evdavel.dalratia.domain.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentsHistoryInstitution(
    val id: Int,
    val name: String,
    val phoneNo: String?,
    val email: String?,
    val institutionType: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(phoneNo)
        parcel.writeString(email)
        parcel.writeString(institutionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsHistoryInstitution> {
        override fun createFromParcel(parcel: Parcel): PaymentsHistoryInstitution {
            // Reads the fields back in the order they were written. The name was written as
            // non-null, so the !! expects a parcel produced by writeToParcel.
            return PaymentsHistoryInstitution(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentsHistoryInstitution?> {
            return arrayOfNulls(size)
        }
    }
}

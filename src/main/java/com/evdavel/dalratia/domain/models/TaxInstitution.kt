/*
 * Describes a tax-collecting institution by id and name, with optional contact, payment and debt
 * text, and flattens it into an Android Parcel and back. writeToParcel and CREATOR must list the
 * fields in the same order, because a Parcel stores values by position and holds no field names.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaxInstitution constructor(val id: Int,
                                      val name: String,
                                      val phoneNo: String? = null,
                                      val institutionMessage: String? = null,
                                      val iban: String? = null,
                                      val cui: String? = null,
                                      val debtMessage: String? = null,
                                      val calculationDate: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is id as an int, then seven strings from name to calculationDate, with null
     * strings written as Parcel nulls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(phoneNo)
        dest.writeString(institutionMessage)
        dest.writeString(iban)
        dest.writeString(cui)
        dest.writeString(debtMessage)
        dest.writeString(calculationDate)
    }

    companion object CREATOR : Parcelable.Creator<TaxInstitution> {
        override fun createFromParcel(parcel: Parcel): TaxInstitution {
            // Each read takes the next slot, so reordering these lines shifts every later field.
            val id: Int = parcel.readInt()
            val name: String? = parcel.readString()
            val phoneNo: String? = parcel.readString()
            val institutionMessage: String? = parcel.readString()
            val iban: String? = parcel.readString()
            val cui: String? = parcel.readString()
            val debtMessage: String? = parcel.readString()
            val calculationDate: String? = parcel.readString()
            // name!! throws NullPointerException if the name slot reads back null.
            return TaxInstitution(
                id, name!!, phoneNo, institutionMessage, iban, cui, debtMessage, calculationDate
            )
        }

        override fun newArray(size: Int): Array<TaxInstitution?> {
            return arrayOfNulls(size)
        }
    }
}

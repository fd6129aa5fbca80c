/*
 * Holds the optional name, identifier and address of another person for a payment template, and
 * parcels them as three strings in a fixed order.
 */
package com.evdavel.dalratia.domain.models.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OtherPersonPaymentTemplate(
    val name: String? = null,
    val identifier: String? = null,
    val address: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(identifier)
        dest.writeString(address)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OtherPersonPaymentTemplate> =
            object : Parcelable.Creator<OtherPersonPaymentTemplate> {
                override fun createFromParcel(source: Parcel): OtherPersonPaymentTemplate {
                    // Kotlin evaluates arguments left to right, so the reads follow the name,
                    // identifier, address write order and null strings come back as null. A new
                    // field must go at the same position in both methods.
                    return OtherPersonPaymentTemplate(source.readString(), source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<OtherPersonPaymentTemplate?> {
                    return arrayOfNulls(size)
                }

            }

    }

}

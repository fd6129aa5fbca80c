/*
 * Carries a beneficiary's name, ssn, address and two email entries as mutable nullable strings and
 * parcels them. writeToParcel and PaymentBeneficiaryDataCreator work as a pair and must list the
 * five fields in the same order, because the strings are stored by position. A new field has to be
 * appended in both places.
 */
package com.evdavel.dalratia.domain.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentBeneficiaryData(
    var fullName: String? = null,
    var ssn: String? = null,
    var fullAddress: String? = null,
    var email: String? = null,
    var confirmedEmail: String? = null,
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeString(ssn)
        dest.writeString(fullAddress)
        dest.writeString(email)
        dest.writeString(confirmedEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentBeneficiaryData> = PaymentBeneficiaryDataCreator()
    }

    class PaymentBeneficiaryDataCreator : Parcelable.Creator<PaymentBeneficiaryData> {
        /**
         * The named arguments only map values to properties. The order of the readString calls in
         * this list is what must match the write order above.
         */
        override fun createFromParcel(parcel: Parcel): PaymentBeneficiaryData {
            return PaymentBeneficiaryData(
                fullName = parcel.readString(),
                ssn = parcel.readString(),
                fullAddress = parcel.readString(),
                email = parcel.readString(),
                confirmedEmail = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaymentBeneficiaryData?> {
            return arrayOfNulls(size)
        }
    }
}

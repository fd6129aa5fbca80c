/*
 * Models who a payment is for as one of two singleton objects, Other or Self, each parcelable with
 * its own creator. Neither carries data. Each writes a single int, and its creator reads and
 * discards that int and then returns the same singleton. Because of this, isOther and isSelf still
 * work after unparceling.
 */
package com.evdavel.dalratia.domain.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

sealed class PaymentBeneficiary : Parcelable {

    fun isOther() = this is Other

    fun isSelf() = this is Self

    @Keep
    object Other : PaymentBeneficiary() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Self writes this same value 1, so the int alone does not tell the two apart. The
            // creator used when reading decides which object comes back.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        class OtherBeneficiaryCreator : Parcelable.Creator<Other> {
            override fun createFromParcel(parcel: Parcel): Other {
                parcel.readInt()
                return Other
            }

            override fun newArray(size: Int): Array<Other?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Other> = OtherBeneficiaryCreator()
    }


    @Keep
    object Self : PaymentBeneficiary() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        class SelfBeneficiaryCreator : Parcelable.Creator<Self> {
            override fun createFromParcel(parcel: Parcel): Self {
                parcel.readInt()
                return Self
            }

            override fun newArray(size: Int): Array<Self?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Self> = SelfBeneficiaryCreator()
    }

}

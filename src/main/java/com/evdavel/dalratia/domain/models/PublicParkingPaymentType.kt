/*
 * A nested family of PaymentType for parking payments. It overrides the parent's open properties
 * and passes the same ids to the parent constructor, so the base fields and the overrides always
 * agree. Its only member, ParkingSector6, is parcelled like the PaymentType objects, with one int
 * marker and the singleton returned on read.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.evdavel.dalratia.R

sealed class PublicParkingPaymentType(
    @DrawableRes override val iconRes: Int,
    @StringRes override val labelRes: Int
) : PaymentType(iconRes, labelRes) {

    /**
     * Parcelable comes from PaymentType, so it is not listed again here, but the object still
     * needs its own CREATOR.
     */
    @Keep
    object ParkingSector6 : PublicParkingPaymentType(
        iconRes = R.drawable.parking_sector_6,
        labelRes = R.string.parking_sector_6_label
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ParkingSector6> {
            override fun createFromParcel(parcel: Parcel): ParkingSector6 {
                parcel.readInt()
                return ParkingSector6
            }
            override fun newArray(size: Int): Array<ParkingSector6?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a key with an optional value and carries it through an Android Parcel, writing key then
 * value and reading them back in that same order.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaxDetails constructor(
    val key: String,
    val value: String? = "") : Parcelable, Cloneable {

    /**
     * Object.clone makes a shallow copy and is typed Any, so callers must cast.
     */
    public override fun clone() = super.clone()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<TaxDetails> {
        override fun createFromParcel(parcel: Parcel): TaxDetails {
            // Throws if the key slot reads back null.
            val key = parcel.readString()!!
            val value = parcel.readString()
            return TaxDetails(key = key, value = value)
        }

        override fun newArray(size: Int): Array<TaxDetails?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an institution's id, name and optional url, phone and category as an ApiResponse that can
 * also pass through an Android Parcel; writeToParcel and CREATOR must handle the five fields in
 * the same order, id first and category last.
 */
package com.evdavel.dalratia.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.ApiResponse

@Keep
data class InstitutionDetails(
    val id: Long,
    val name: String,
    val url: String?,
    val phone: String?,
    val category: String?
) : ApiResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(phone)
        dest.writeString(category)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstitutionDetails> = object : Parcelable.Creator<InstitutionDetails> {
            // The name is read with a non-null assertion, so a parcel whose name slot holds null
            // makes unparcelling throw instead of building an object.
            override fun createFromParcel(parcel: Parcel) = InstitutionDetails(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                url = parcel.readString(),
                phone = parcel.readString(),
                category = parcel.readString()
            )

            // The returned array is sized as asked and starts with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<InstitutionDetails>(size)
        }
    }
}

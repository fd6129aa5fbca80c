/*
 * Holds one selectable option, an id and a name plus a mutable selection flag, as an ApiResponse
 * that Android can pass in a Parcel. writeToParcel and CREATOR must keep the same field order: the
 * flag as an int, then id, then name.
 */
package com.evdavel.dalratia.domain.models.choose

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.ApiResponse

@Keep
data class Choice(
    var isSelected: Boolean = false,
    val id: Int,
    val name: String
) : ApiResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Choice> = object : Parcelable.Creator<Choice> {
            // Reads fields in the order writeToParcel wrote them; any nonzero int becomes true,
            // and a null name throws.
            override fun createFromParcel(source: Parcel) = Choice(
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Choice?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt((if (isSelected) 1 else 0))
            writeInt(id)
            writeString(name)
        }
    }
}

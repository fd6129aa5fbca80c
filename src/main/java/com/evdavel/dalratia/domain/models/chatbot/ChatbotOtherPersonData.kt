/*
 * Parcelable holder for another person's name, identifier and address. Every field defaults to
 * null, so callers may fill in any subset.
 */
package com.evdavel.dalratia.domain.models.chatbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChatbotOtherPersonData(
    val name: String? = null,
    val identifier: String? = null,
    val address: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // All three strings are written in declaration order, and createFromParcel reads them back
        // in that same order; reordering either side would silently swap values between fields.
        dest.writeString(name)
        dest.writeString(identifier)
        dest.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<ChatbotOtherPersonData> {
        override fun createFromParcel(parcel: Parcel): ChatbotOtherPersonData {
            return ChatbotOtherPersonData(
                name = parcel.readString(),
                identifier = parcel.readString(),
                address = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatbotOtherPersonData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable pair of a session id and a title, written and read back as two strings in the same
 * order.
 */
package com.evdavel.dalratia.domain.models.chatbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChatSessionHistory(
    val sessionId: String?,
    val title: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so both nullable fields round-trip without presence
        // markers, but createFromParcel must read them in this exact order.
        dest.writeString(sessionId)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ChatSessionHistory> {
        override fun createFromParcel(parcel: Parcel): ChatSessionHistory {
            return ChatSessionHistory(
                sessionId = parcel.readString(),
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatSessionHistory?> {
            return arrayOfNulls(size)
        }
    }
}

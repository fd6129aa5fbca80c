/*
 * Holds what one chat stream request needs (optional session and snippet ids, the message text and
 * an optional attached ChatFile) and flattens it into a Parcel so it can travel as an Intent
 * extra. The write and read methods must keep the same field order.
 */
package com.evdavel.dalratia.ui.chat.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evdavel.dalratia.ui.chat.model.ChatFile

@Keep
data class ChatbotStreamData(
    val sessionId: String?,
    val snippetId: String?,
    val message: String,
    val chatFile: ChatFile?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(snippetId)
        dest.writeString(message)

        // An int flag of 0 or 1 records whether ChatFile fields follow, so createFromParcel knows
        // whether to call ChatFile.CREATOR.
        if (chatFile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chatFile.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatbotStreamData> {
        override fun createFromParcel(dest: Parcel): ChatbotStreamData {
            return ChatbotStreamData(
                dest.readString(),
                dest.readString(),
                dest.readString()!!,
                if (dest.readInt() == 0) null else ChatFile.CREATOR.createFromParcel(dest)
            )
        }

        override fun newArray(size: Int): Array<ChatbotStreamData?> {
            return arrayOfNulls(size)
        }
    }
}

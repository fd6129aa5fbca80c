/*
 * Parcelable record of one chatbot exchange: session and trace ids, like state, question, answer
 * and timestamp. It is a plain class rather than a data class, so equality is by reference.
 */
package com.evdavel.dalratia.domain.models.chatbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ChatSessionMessage(
    val sessionId: String?,
    val traceId: String?,
    val isLiked: Boolean?,
    val question: String?,
    val answer: String?,
    val timestamp: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(traceId)
        // A nullable Boolean takes one or two ints: a presence marker, then 1 for true or 0 for
        // false; for example, false writes 1,0 and null writes only 0.
        if (isLiked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLiked) 1 else 0)
        }
        dest.writeString(question)
        dest.writeString(answer)
        dest.writeString(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<ChatSessionMessage> {
        override fun createFromParcel(parcel: Parcel): ChatSessionMessage {
            return ChatSessionMessage(
                sessionId = parcel.readString(),
                traceId = parcel.readString(),
                isLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                question = parcel.readString(),
                answer = parcel.readString(),
                timestamp = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatSessionMessage?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one chat session's state and flattens it into an Android Parcel and back. writeToParcel
 * and SessionDataCreator.createFromParcel must agree on field order and encoding: two strings,
 * then a presence flag, count and entries for messages, a count and entries for labels, a presence
 * flag and body for the lockout, then an int for availability.
 */
package com.evdavel.dalratia.ui.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import java.util.UUID

@Keep
internal data class ChatbotSessionData(
    var sessionId: String = UUID.randomUUID().toString(),
    var snippetId: String = UUID.randomUUID().toString(),
    var messages: List<ChatMessage>? = emptyList(),
    var lastLabels: List<ChatLabel> = emptyList(),
    var lastUserLockout: ChatLockoutStatus? = null,
    var isChatAvailable: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(snippetId)
        // A flag of 0 marks a null list; an empty list writes 1 then 0, so it reads back as empty
        // rather than null.
        messages.let {
            if(it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { message ->
                    dest.writeParcelable(message, flags)
                }
            }
        }
        // Labels carry no null flag and are written inline rather than through writeParcelable, so
        // no class name is stored and the reader must call ChatLabel.CREATOR directly.
        dest.writeInt(lastLabels.size)
        lastLabels.forEach {
            it.writeToParcel(dest, flags)
        }
        lastUserLockout.let {
            if(it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Stored as an int; the reader treats any nonzero value as true.
        dest.writeInt(if(isChatAvailable) 1 else 0)
    }

    internal companion object {
        /**
         * Exposes CREATOR as a static field, where Parcel looks it up.
         */
        @JvmField
        val CREATOR = SessionDataCreator()
    }

    internal class SessionDataCreator : Parcelable.Creator<ChatbotSessionData> {
        // Message entries are read as-is; null entries are kept like the written list had them
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChatbotSessionData = with(parcel) {
            ChatbotSessionData(
                sessionId = readString()!!,
                snippetId = readString()!!,
                messages = readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // For a written list of two messages the parcel holds 1, 2, then two
                        // parcelables, so this reads the count and loops twice.
                        readInt().run {
                            mutableListOf<ChatMessage?>().apply {
                                (0 until this@run).forEach {
                                    add(parcel.readParcelable<ChatMessage>(ChatbotSessionData::class.java.classLoader))
                                }
                            } as List<ChatMessage>
                        }
                    }
                },
                lastLabels = readInt().run {
                    // The count read first also sets the list's initial capacity.
                    val labels: ArrayList<ChatLabel> = ArrayList(this)
                    (0 until this).forEach {
                        labels.add(ChatLabel.CREATOR.createFromParcel(parcel))
                    }
                    labels
                },
                lastUserLockout = readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        ChatLockoutStatus.CREATOR.createFromParcel(parcel)
                    }
                },
                isChatAvailable = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatbotSessionData?> {
            // Parcel calls this to size arrays of this type; every slot starts null.
            return arrayOfNulls(size)
        }
    }
}

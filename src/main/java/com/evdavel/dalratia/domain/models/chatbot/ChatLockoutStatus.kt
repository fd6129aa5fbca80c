/*
 * Carries a chat lockout flag and the remaining milliseconds across Android Parcel boundaries.
 * Each nullable field is written as a 0/1 presence marker followed by its value only when present.
 */
package com.evdavel.dalratia.domain.models.chatbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import chat.ChatLockoutFlag

@Keep
data class ChatLockoutStatus(
    val chatLockoutFlag: ChatLockoutFlag?,
    val remainingMillis: Long?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (chatLockoutFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag is stored by its enum name, so on reading, valueOf needs a ChatLockoutFlag
            // constant of that same name and throws IllegalArgumentException otherwise.
            dest.writeString(chatLockoutFlag.name)
        }

        if (remainingMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(remainingMillis)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatLockoutStatus> {
        override fun createFromParcel(parcel: Parcel): ChatLockoutStatus {
            // Reads mirror writeToParcel's order exactly: marker then name for the flag, then
            // marker then long for the time; a marker of 1 followed by a null string fails on the
            // !! assertion.
            val chatLockoutFlag = if (parcel.readInt() == 0) null else ChatLockoutFlag.valueOf(parcel.readString()!!)
            val remainingMillis = if (parcel.readInt() == 0) null else parcel.readLong()
            return ChatLockoutStatus(
                chatLockoutFlag = chatLockoutFlag,
                remainingMillis = remainingMillis
            )
        }

        override fun newArray(size: Int): Array<ChatLockoutStatus?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models each chat entry as a sealed ChatMessage subtype: user text, bot reply, end-of-answer
 * bundle, loading placeholder, error, and new-message marker. Each carries an id and epoch-millis
 * time from the base class and has hand-written Parcelable code. Every subtype's writeToParcel and
 * Parcel constructor must handle the same fields in the same order. Nullable fields are preceded
 * by an int marker, 0 for absent and 1 for present. BotEndMessage embeds a BotMessage by calling
 * its parcel methods directly, so both formats must change together.
 */
package com.evdavel.dalratia.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.ApiResponse
import actions.BotMessageAction
import chatmodel.ChatMessageType
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus
import java.util.UUID
import app.input.formatEpochMillis

/**
 * By default the id is a random UUID string and the time is the moment of construction; subclasses
 * that pass msgId or msgTime make these base fields mirror their own.
 */
sealed class ChatMessage(val id: String = UUID.randomUUID().toString(), val time: Long = System.currentTimeMillis()) : ApiResponse(), Parcelable {

    /**
     * Recomputed on every read from time with a 24-hour pattern, so a message sent at 14:05 shows
     * "14:05".
     */
    val timestamp: String get() {
        return formatEpochMillis(time, "HH:mm")
    }

    /**
     * Same source value as timestamp, but the pattern adds the day, full month name and year
     * before the time.
     */
    val timestampWithDate: String get() {
        return formatEpochMillis(time, "dd MMMM yyyy, HH:mm")
    }

    @Keep
    data class UserMessage(
        val text: String,
        val msgTime: Long = System.currentTimeMillis(),
        val chatFile: ChatFile? = null
    ) : ChatMessage(time = msgTime) {

        /**
         * Reads text, msgTime, the presence marker and then the file, mirroring writeToParcel. The
         * base id is never written, so a restored UserMessage gets a fresh random id.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            if (parcel.readInt() == 0) null else ChatFile.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeLong(msgTime)
            // nullable values are preceded by a 0/1 presence marker
            if (chatFile == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                chatFile.writeToParcel(dest, flags)
            }
        }

        override fun describeContents() = 0

        /**
         * The companion is named CREATOR so the Android Parcelable machinery can find the creator
         * for this type.
         */
        companion object CREATOR : Parcelable.Creator<UserMessage> {
            override fun createFromParcel(parcel: Parcel) = UserMessage(parcel)
            override fun newArray(size: Int): Array<UserMessage?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class BotMessage(
        val msgId: String = UUID.randomUUID().toString(),
        val msgTime: Long = System.currentTimeMillis(),
        val traceId: String?,
        val chatbotMessageType: ChatMessageType?,
        val text: String? = null,
        val labels: List<ChatLabel>? = null,
        var isEnabled: Boolean = true,
        var chatFile: ChatFile? = null,
        var chatMessageAction: BotMessageAction? = null,
    ) : ChatMessage(msgId, msgTime) {

        /**
         * Reads in exactly the order writeToParcel below writes. Enums travel by name, so valueOf
         * throws if a stored name no longer matches a constant. A label list of size zero is
         * restored as empty, while a 0 marker gives null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ChatMessageType.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<ChatLabel>().apply {
                // The count written before the labels decides how many ChatLabel entries are read
                // back.
                repeat(parcel.readInt()) { add(ChatLabel.CREATOR.createFromParcel(parcel)) }
            },
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ChatFile.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BotMessageAction.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(msgId)
            dest.writeLong(msgTime)
            dest.writeString(traceId)
            if (chatbotMessageType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(chatbotMessageType.name)
            }
            dest.writeString(text)
            if (labels == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Size goes before the elements so the reader knows how many labels to consume.
                dest.writeInt(labels.size)
                labels.forEach { it.writeToParcel(dest, flags) }
            }
            // isEnabled is non-null, so it is written as a plain 1 or 0 with no presence marker.
            dest.writeInt(if (isEnabled) 1 else 0)
            if (chatFile == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // chatFile is a var, so Kotlin cannot smart-cast it after the null check and needs
                // the explicit assertion.
                chatFile!!.writeToParcel(dest, flags)
            }
            if (chatMessageAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(chatMessageAction!!.name)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<BotMessage> {
            override fun createFromParcel(parcel: Parcel) = BotMessage(parcel)
            override fun newArray(size: Int): Array<BotMessage?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class BotEndMessage(
        val finalMessage: BotMessage,
        val followupQuestions: List<ChatLabel>,
        val userTimeout: ChatLockoutStatus?,
        val traceId: String?
    ) : ChatMessage() {

        /**
         * finalMessage is read first through BotMessage's own reader. followupQuestions is
         * non-null, so only its count precedes the items. The base id and time are not stored and
         * are regenerated on restore.
         */
        constructor(parcel: Parcel) : this(
            BotMessage.createFromParcel(parcel),
            mutableListOf<ChatLabel>().apply {
                repeat(parcel.readInt()) { add(ChatLabel.CREATOR.createFromParcel(parcel)) }
            },
            if (parcel.readInt() == 0) null else ChatLockoutStatus.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Must come first, because the reader calls BotMessage.createFromParcel before
            // anything else.
            finalMessage.writeToParcel(dest, flags)
            dest.writeInt(followupQuestions.size)
            followupQuestions.forEach { it.writeToParcel(dest, flags) }
            if (userTimeout == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                userTimeout.writeToParcel(dest, flags)
            }
            dest.writeString(traceId)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<BotEndMessage> {
            override fun createFromParcel(parcel: Parcel) = BotEndMessage(parcel)
            override fun newArray(size: Int): Array<BotEndMessage?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class LoadingIndicatorMessage(
        val msgId: String,
        val text: String? = null
    ) : ChatMessage(msgId) {

        /**
         * Only msgId and text are stored, so a restored indicator's time is the moment of
         * unparcelling.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(msgId)
            dest.writeString(text)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<LoadingIndicatorMessage> {
            override fun createFromParcel(parcel: Parcel) = LoadingIndicatorMessage(parcel)
            override fun newArray(size: Int): Array<LoadingIndicatorMessage?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class ErrorMessage(
        val msgId: String,
        val text: String? = null,
        val exception: Exception = Exception(),
        val msgTime: Long = System.currentTimeMillis()
    ) : ChatMessage(msgId, msgTime) {

        /**
         * The exception travels through Java serialization, and the cast throws if the restored
         * object is not an Exception.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readSerializable() as Exception,
            parcel.readLong()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(msgId)
            dest.writeString(text)
            dest.writeSerializable(exception)
            // msgTime is written last, after the serialized exception, and must be read back in
            // that position.
            dest.writeLong(msgTime)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ErrorMessage> {
            override fun createFromParcel(parcel: Parcel) = ErrorMessage(parcel)
            override fun newArray(size: Int): Array<ErrorMessage?> = arrayOfNulls(size)
        }
    }

    @Keep
    class NewMessageIndicator(): ChatMessage() {
        /**
         * Reads and discards the single int that writeToParcel writes, keeping the parcel position
         * aligned with what was written.
         */
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This constant is the only data written; the reader at the constructor consumes it
            // without using its value.
            dest.writeInt(1)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<NewMessageIndicator> {
            override fun createFromParcel(parcel: Parcel) = NewMessageIndicator(parcel)
            override fun newArray(size: Int): Array<NewMessageIndicator?> = arrayOfNulls(size)
        }
    }
}

package com.evdavel.dalratia.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import actions.ChatLabelAction
import java.util.UUID

/**
 * Represents a chat label with text, an identifier, an action, and a selection state.
 *
 * The `ChatLabel` class is annotated with `@Keep` to preserve it during code obfuscation.
 * It implements `Parcelable` to allow passing of chat label data between Android components.
 *
 * @property text The text content of the chat label.
 * @property id A unique identifier for the chat label. Defaults to a randomly generated UUID.
 * @property action The action associated with the chat label, defined by the `ChatLabelAction` enum.
 *                  Defaults to `ChatLabelAction.MESSAGE`.
 * @property isSelected A boolean indicating whether the chat label is currently selected. Defaults to `false`.
 */
@Keep
data class ChatLabel(
    val text: String,
    val id: String = UUID.randomUUID().toString(),
    val action: ChatLabelAction = ChatLabelAction.MESSAGE,
    val isSelected: Boolean = false
) : Parcelable {

    /**
     * Describes the contents of this `Parcelable` instance.
     *
     * @return 0, indicating no special objects are present.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the `ChatLabel` data to a `Parcel`.
     *
     * @param parcel The parcel to write the `ChatLabel` data to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(id)
        // The action is stored by enum name. valueOf in createFromParcel throws
        // IllegalArgumentException for a name that no longer exists, so renaming a ChatLabelAction
        // constant breaks reading parcels that still carry the old name.
        parcel.writeString(action.name)
        // The flag is stored as an int: true becomes 1 and false becomes 0. Reading treats any
        // non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Companion object providing a `Parcelable.Creator` instance for the `ChatLabel` class.
     * This enables the creation of `ChatLabel` objects from a `Parcel`.
     */
    companion object CREATOR : Parcelable.Creator<ChatLabel> {

        /**
         * Creates a new `ChatLabel` object from a `Parcel`.
         *
         * @param parcel The parcel containing the serialized `ChatLabel` data.
         * @return A `ChatLabel` object created from the parcel's data.
         */
        override fun createFromParcel(parcel: Parcel): ChatLabel {
            // Arguments are read positionally, in the same order writeToParcel wrote them: text,
            // id, action, selection. Reading the id back means a restored label keeps its identity
            // instead of getting a fresh random UUID from the default.
            return ChatLabel(
                parcel.readString()!!,
                parcel.readString()!!,
                ChatLabelAction.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        /**
         * Creates an array of `ChatLabel` objects.
         *
         * @param size The size of the array to create.
         * @return An array of `ChatLabel` objects with the specified size.
         */
        override fun newArray(size: Int): Array<ChatLabel?> {
            return arrayOfNulls(size)
        }
    }
}

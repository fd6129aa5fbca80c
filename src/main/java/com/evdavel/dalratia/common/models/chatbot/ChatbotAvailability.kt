/*
 * Holds two chatbot feature flags and implements Parcelable by hand, writing and reading both
 * flags in a fixed order.
 */
package com.evdavel.dalratia.common.models.chatbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChatbotAvailability(
    val isChatbotAvailable: Boolean = false,
    val isPictureUploadEnabled: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is written as 1 or 0, and createFromParcel must read them back in this same
        // order.
        dest.writeInt(if (isChatbotAvailable) 1 else 0)
        dest.writeInt(if (isPictureUploadEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatbotAvailability> {
            // Any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel): ChatbotAvailability {
                return ChatbotAvailability(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChatbotAvailability?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package com.evdavel.dalratia.ui.chat.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Represents a chat file with a URI and filename.
 *
 * This class is parcelable and can be used to pass chat file information
 * between Android components.
 *
 * @property uriString The URI string of the chat file.
 * @property filename The name of the chat file.
 * @property type The type of the chat file. Defaults to the lowercase JPEG format name.
 */
@Keep
data class ChatFile(val uriString: String, val filename: String, val type: String = Bitmap.CompressFormat.JPEG.toString().lowercase()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: uri, filename, type. A
        // mismatch shifts every later field.
        parcel.writeString(uriString)
        parcel.writeString(filename)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatFile> = object : Parcelable.Creator<ChatFile> {
            override fun createFromParcel(parcel: Parcel): ChatFile {
                // The `!!` reads rely on writeToParcel having written three non-null strings,
                // which the non-null constructor properties guarantee.
                val uriString = parcel.readString()!!
                val filename = parcel.readString()!!
                val type = parcel.readString()!!

                return ChatFile(uriString, filename, type)
            }

            override fun newArray(size: Int): Array<ChatFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Defines a closed set of content entries: plain text, text with an index, and text with an
 * iconDrawable int. Each variant is its own Parcelable with its own CREATOR, and each one that has
 * an int writes it before its string. The sealed parent adds no field and writes no type marker,
 * so a reader must already know which variant's CREATOR to use.
 */
package com.evdavel.dalratia.domain.models.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

sealed class InfoContentItem : Parcelable {

    @Keep
    data class SimpleText(val value: String) : InfoContentItem() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SimpleText> = object : Parcelable.Creator<SimpleText> {
                // value is non-null, so a null string in the parcel throws here.
                override fun createFromParcel(source: Parcel) = SimpleText(
                    source.readString()!!
                )
                override fun newArray(size: Int): Array<SimpleText?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(value)
            }
        }
    }

    @Keep
    data class NumberedText(val index: Int, val value: String) : InfoContentItem(){
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NumberedText> = object : Parcelable.Creator<NumberedText> {
                // Reads the index first and then the value, matching writeToParcel below; reading
                // them in the other order would misread both fields.
                override fun createFromParcel(source: Parcel) = NumberedText(
                    source.readInt(),
                    source.readString()!!
                )
                override fun newArray(size: Int): Array<NumberedText?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(index)
                writeString(value)
            }
        }
    }

    @Keep
    data class IconText(val iconDrawable: Int, val value: String) : InfoContentItem() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IconText> = object : Parcelable.Creator<IconText> {
                // This uses the same int-then-string layout as NumberedText, so the parcel cannot
                // tell the two apart. Only the CREATOR the reader picks decides which type comes
                // back.
                override fun createFromParcel(source: Parcel) = IconText(
                    source.readInt(),
                    source.readString()!!
                )
                override fun newArray(size: Int): Array<IconText?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(iconDrawable)
                writeString(value)
            }
        }
    }
}

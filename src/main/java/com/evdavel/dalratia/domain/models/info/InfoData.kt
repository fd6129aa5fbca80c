/*
 * Holds the text, button labels, callback, icon, result key and extra Bundle for an info screen,
 * and flattens them into a Parcel by hand. writeToParcel writes every field in a fixed order, and
 * InfoDataCreator.createFromParcel reads them back in exactly that order, so both methods must
 * change together. Nullable non-string values are preceded by an int flag, where 1 means a value
 * follows and 0 means none.
 */
package com.evdavel.dalratia.domain.models.info

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.functional.Callback0
import java.io.Serializable

@Keep
data class InfoData(
    val title: String? = null,
    val subtitle: String? = null,
    val subtitleWithCountdown: SubtitleWithCountdown? = null,
    val infoContent: List<InfoContentItem>? = null,
    val positiveButtonText: String,
    val negativeButtonText: String? = null,
    val neutralButtonText: String? = null,
    val positiveAction: Callback0? = null,
    val iconDrawable: Int? = null,
    val resultKey: String,
    val importantMessage: String? = null,
    val isCancelable: Boolean = false,
    val bundle: Bundle? = null,
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        // The 0/1 flag is read back by createFromParcel, which calls SubtitleWithCountdown.CREATOR
        // only when it finds a nonzero flag.
        if (subtitleWithCountdown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtitleWithCountdown.writeToParcel(dest, flags)
        }

        if (infoContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the items so the reader can rebuild the list; for two items
            // the parcel holds 1, 2, item, item.
            dest.writeInt(infoContent.size)
            infoContent.forEach { dest.writeParcelable(it, flags) }
        }

        dest.writeString(positiveButtonText)
        dest.writeString(negativeButtonText)
        dest.writeString(neutralButtonText)

        // positiveAction must implement Serializable when it is non-null, or this cast throws
        // ClassCastException.
        dest.writeSerializable(positiveAction as Serializable?)

        if (iconDrawable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconDrawable)
        }

        dest.writeString(resultKey)

        dest.writeString(importantMessage)

        // The Boolean is stored as an Int; any nonzero value reads back as true.
        dest.writeInt(if (isCancelable) 1 else 0)

        dest.writeBundle(bundle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoData> = InfoDataCreator()
    }

    class InfoDataCreator : Parcelable.Creator<InfoData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = InfoData(
            title = parcel.readString(),
            subtitle = parcel.readString(),
            subtitleWithCountdown = if (parcel.readInt() != 0) SubtitleWithCountdown.CREATOR.createFromParcel(parcel) else null,
            infoContent = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Each item is read with InfoData's class loader; the cast drops the nullability
                // that readParcelable reports.
                List(size) { parcel.readParcelable<InfoContentItem>(InfoData::class.java.classLoader) } as List<InfoContentItem>
            } else null,
            positiveButtonText = parcel.readString()!!,
            negativeButtonText = parcel.readString(),
            neutralButtonText = parcel.readString(),
            positiveAction = parcel.readSerializable() as Callback0?,
            iconDrawable = if (parcel.readInt() != 0) parcel.readInt() else null,
            resultKey = parcel.readString()!!,
            importantMessage = parcel.readString(),
            isCancelable = parcel.readInt().let{it != 0},
            bundle = parcel.readBundle(InfoData::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<InfoData>(size)

    }
}

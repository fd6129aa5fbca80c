/*
 * Pairs an Int subtitle with a Long countdown and parcels them as an Int followed by a Long.
 * InfoData writes this object directly into its own parcel after a presence flag, so no header is
 * written here.
 */
package com.evdavel.dalratia.domain.models.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubtitleWithCountdown(
    val subtitle: Int,
    val countdown: Long
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subtitle)
        dest.writeLong(countdown)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubtitleWithCountdown> = SubtitleWithCountdownCreator()
    }

    class SubtitleWithCountdownCreator : Parcelable.Creator<SubtitleWithCountdown> {
        override fun createFromParcel(parcel: Parcel): SubtitleWithCountdown {
            // The reads follow writeToParcel's order, Int before Long; swapping either side would
            // mismatch the fields.
            return SubtitleWithCountdown(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<SubtitleWithCountdown?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles a titled list of Choice items, an optional search hint and a result key into one
 * Parcelable. The items do not go through the Parcel's list helpers. Each Choice writes its own
 * fields through its writeToParcel and is read back through Choice.CREATOR, so this format depends
 * on Choice's field order.
 */
package com.evdavel.dalratia.domain.models.choose

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ChoiceData(
    val title: String,
    val searchHint: String? = null,
    val items: List<Choice>,
    val resultKey: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoiceData> = object : Parcelable.Creator<ChoiceData> {
            override fun createFromParcel(source: Parcel): ChoiceData {
                val title = source.readString()
                val searchHint = source.readString()
                // Items are written as a count followed by each item's fields, without null markers
                val count = source.readInt()
                // The list is sized to the written count; an empty list writes 0, so the loop runs
                // no times.
                val items = ArrayList<Choice>(count)
                for (i in 0 until count) {
                    items.add(Choice.CREATOR.createFromParcel(source))
                }
                val resultKey = source.readString()
                // title and resultKey are non-null in the type, so a null read for either throws
                // here; searchHint may stay null.
                return ChoiceData(title!!, searchHint, items, resultKey!!)
            }
            override fun newArray(size: Int): Array<ChoiceData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(searchHint)
            writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
            writeString(resultKey)
        }
    }
}

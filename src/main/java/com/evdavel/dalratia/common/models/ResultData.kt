/*
 * Holds a title, a message resource id with string arguments, icon and animation resource ids,
 * optional button text, action id, bundle and payment template, and makes them Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must handle fields in the same order, because the
 * parcel has no field names. The two nullable values that need it get a leading 0/1 flag, so the
 * reader knows whether a value follows.
 */
package com.evdavel.dalratia.common.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.evdavel.dalratia.domain.models.template.PaymentTemplate

@Keep
data class ResultData(
    val titleString: String,
    val messageResourceId: Int,
    val messageArguments: List<String>,
    val iconResourceId: Int = 0,
    val animationFileRes: Int = 0,
    val buttonText: String?,
    val actionId: Int?,
    val actionBundle: Bundle?,
    val paymentTemplate: PaymentTemplate? = null
) : Parcelable {

    /**
     * Write order is the wire format, so adding or moving a field means changing createFromParcel
     * in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleString)
        parcel.writeInt(messageResourceId)
        parcel.writeStringList(messageArguments)
        parcel.writeInt(iconResourceId)
        parcel.writeInt(animationFileRes)
        parcel.writeString(buttonText)
        // Nullable values are preceded by a flag telling whether a value follows.
        if (actionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionId)
        }
        // writeBundle encodes null itself, so the bundle needs no extra flag.
        parcel.writeBundle(actionBundle)
        if (paymentTemplate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentTemplate.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int { return 0 }

    class Creator : Parcelable.Creator<ResultData> {
        override fun createFromParcel(parcel: Parcel): ResultData {
            return ResultData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                parcel.readBundle(ResultData::class.java.classLoader),
                parcel.readInt().run {
                    if (this != 0) PaymentTemplate.CREATOR.createFromParcel(parcel)
                    else null
                }
            )
        }

        override fun newArray(size: Int): Array<ResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultData> = Creator()
    }
}

/*
 * Holds a saved payment template and parcels it field by field, and createFromParcel must read
 * values in exactly the order writeToParcel writes them. Nullable values with no null encoding of
 * their own get an int presence flag first. The other person's details are written inline and read
 * back through their CREATOR.
 */
package com.evdavel.dalratia.domain.models.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class PaymentTemplate(
    val id: Long = 0,
    val name: String = "",
    val isSelfPayment: Boolean = true,
    val selectedPersonType: Int? = null,
    val countyId: Long = 0,
    val institutionId: Long = 0,
    val institutionTypeId: Long = 0,
    val taxId: Int = 0,
    val explanation: String? = null,
    val creationDate: Date = Date(),
    val otherPersonPaymentTemplate: OtherPersonPaymentTemplate? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt((if (isSelfPayment) 1 else 0))
        // For example, selectedPersonType 3 writes the ints 1 then 3, while null writes only 0;
        // the reader's flag check depends on this layout.
        if (selectedPersonType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedPersonType)
        }
        dest.writeLong(countyId)
        dest.writeLong(institutionId)
        dest.writeLong(institutionTypeId)
        dest.writeInt(taxId)
        dest.writeString(explanation)
        dest.writeSerializable(creationDate)
        if (otherPersonPaymentTemplate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otherPersonPaymentTemplate.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTemplate> = object : Parcelable.Creator<PaymentTemplate> {
            override fun createFromParcel(source: Parcel): PaymentTemplate {
                // Arguments are evaluated left to right, so each presence flag is read before its
                // value and every read matches the write order. Any nonzero int gives true for
                // isSelfPayment, and the !! on name holds for parcels from writeToParcel, since
                // name is non-null.
                return PaymentTemplate(
                    source.readLong(),
                    source.readString()!!,
                    source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readString(),
                    source.readSerializable() as Date,
                    if (source.readInt() == 0) null else OtherPersonPaymentTemplate.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PaymentTemplate?> {
                return arrayOfNulls(size)
            }

        }

    }

}

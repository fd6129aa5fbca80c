/*
 * Holds the values of a payment form and converts them to and from an Android Parcel so the object
 * can be passed between components or kept in saved state. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, passing them
 * positionally to the constructor. Nullable nested objects, the list and the amount are each
 * preceded by an int marker: 1 followed by the value's bytes, or 0 alone. The two methods must
 * change together, because one field added, dropped or moved on one side only shifts every later
 * read.
 */
package com.evdavel.dalratia.domain.models.payment

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.tax2.PaymentInitType
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming the class, which the Parcelable machinery
 * reaches by name.
 */
@Keep
data class PaymentFormData(
    val initPaymentType: PaymentInitType,
    val paymentType: PaymentType,
    var beneficiary: PaymentBeneficiary? = null,
    var beneficiaryData: PaymentBeneficiaryData? = null,
    var payerData: PayerData? = null,
    var taxTypes: List<TaxType>? = null,
    var pvSerial: String? = null,
    var pvNumber: String? = null,
    var creationDate: Date? = null,
    var noticeDate: Date? = null,
    var explanation: String? = null,
    var amount: Double? = null,
    var county: Choice? = null,
    var institutionType: Choice? = null,
    var institution: Choice? = null,
    var fineType: Choice? = null,
    var proofPhotoUri: Uri? = null,
    var pvFileName: String? = null,
    var userAuthenticationState: TaxUserAuthenticationState,
    var paymentSource: PaymentSummarySource,
    var userType: UserType? = UserType.Person,
    var paymentTemplate: PaymentTemplate? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(initPaymentType.name)
        // writeParcelable stores the class name alongside the data and accepts null, so these
        // fields need no separate presence marker.
        dest.writeParcelable(paymentType, flags)
        dest.writeParcelable(beneficiary, flags)
        // Nested objects written through their own writeToParcel get a 1/0 marker first, so the
        // reader knows whether to call that type's CREATOR or return null.
        beneficiaryData?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        payerData?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        // The list is written as marker 1, then its size, then each element; an empty list writes
        // 1 and 0 and reads back as an empty list, not null.
        taxTypes?.run {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }
        dest.writeString(pvSerial)
        dest.writeString(pvNumber)
        // writeSerializable accepts null, so a missing date round-trips as null without a marker.
        dest.writeSerializable(creationDate)
        dest.writeSerializable(noticeDate)
        dest.writeString(explanation)
        // A marker is needed here because writeDouble cannot express null; for example, 12.5 is
        // written as 1 then 12.5, and null as 0 alone.
        amount?.run {
            dest.writeInt(1)
            dest.writeDouble(this)
        } ?: run { dest.writeInt(0) }
        county?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        institutionType?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        institution?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        fineType?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        dest.writeParcelable(proofPhotoUri, flags)
        dest.writeString(pvFileName)
        dest.writeParcelable(userAuthenticationState, flags)
        dest.writeParcelable(paymentSource, flags)
        // userType is nullable despite its default, so null is written as is and read back as null
        // rather than Person.
        dest.writeParcelable(userType, flags)
        paymentTemplate?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentFormData> {
        override fun createFromParcel(parcel: Parcel): PaymentFormData {
            return PaymentFormData(
                PaymentInitType.valueOf(parcel.readString()!!),
                parcel.readParcelable(PaymentFormData::class.java.classLoader)!!,
                parcel.readParcelable(PaymentFormData::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentBeneficiaryData.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PayerData.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val taxTypes = mutableListOf<TaxType>()
                    // The count is read once, before the loop's first element is read, matching
                    // the size written ahead of the elements.
                    for (i in 0 until parcel.readInt()) {
                        taxTypes.add(TaxType.CREATOR.createFromParcel(parcel))
                    }
                    taxTypes
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Choice.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Choice.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Choice.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Choice.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(PaymentFormData::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(PaymentFormData::class.java.classLoader)!!,
                parcel.readParcelable(PaymentFormData::class.java.classLoader)!!,
                parcel.readParcelable(PaymentFormData::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentTemplate.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Required by Parcelable.Creator for building arrays of this type; the slots start as
         * null.
         */
        override fun newArray(size: Int): Array<PaymentFormData?> {
            return arrayOfNulls(size)
        }
    }
}

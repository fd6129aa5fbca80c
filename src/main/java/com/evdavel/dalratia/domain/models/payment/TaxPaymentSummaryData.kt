/*
 * Carries the data for a tax payment summary and writes it to a Parcel field by field: the
 * institution, the selected tax types, the notice details, the amount, payer and beneficiary data,
 * the authentication state, the source and an optional template. createFromParcel reads the same
 * sequence back, so any added or moved field must change in both methods at the same position.
 */
package com.evdavel.dalratia.domain.models.payment

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.template.PaymentTemplate

@Keep
data class TaxPaymentSummaryData(
    val institution: TaxInstitution,
    val taxTypes: List<TaxType>,
    val pvSeries: String? = null,
    val pvNumber: String? = null,
    val creationDate: String? = null,
    val noticeDate: String? = null,
    val pvPictureUri: Uri? = null,
    val pvFileName: String? = null,
    val amount: Double,
    val personType: UserType = UserType.Person,
    val beneficiaryName: String? = null,
    val beneficiaryIdentifier: String? = null,
    val initiatorIdentifier: String? = null,
    val address: String? = null,
    val email: String? = null,
    val explanation: String? = null,
    val userAuthenticationState: TaxUserAuthenticationState,
    val paymentSource: PaymentSummarySource,
    val paymentTemplate: PaymentTemplate? = null,
) : Parcelable {
    /**
     * TaxInstitution and TaxType are written inline with their own writeToParcel. No class name is
     * written before them, so the reader must call their CREATORs directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        institution.writeToParcel(parcel, flags)
        // The size goes first so the reader knows how many TaxType blocks follow. For two types
        // the parcel holds 2 and then two blocks.
        parcel.writeInt(taxTypes.size)
        taxTypes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(pvSeries)
        parcel.writeString(pvNumber)
        parcel.writeString(creationDate)
        parcel.writeString(noticeDate)
        // writeParcelable stores the class name along with the data and accepts null, so a missing
        // pvPictureUri is allowed here.
        parcel.writeParcelable(pvPictureUri, flags)
        parcel.writeString(pvFileName)
        parcel.writeDouble(amount)
        parcel.writeParcelable(personType, flags)
        parcel.writeString(beneficiaryName)
        parcel.writeString(beneficiaryIdentifier)
        parcel.writeString(initiatorIdentifier)
        parcel.writeString(address)
        parcel.writeString(email)
        parcel.writeString(explanation)
        parcel.writeParcelable(userAuthenticationState, flags)
        parcel.writeParcelable(paymentSource, flags)
        // A 1/0 flag records whether a template follows, because writeToParcel cannot mark an
        // absent object itself. With no template, only the 0 is written.
        parcel.writeInt(if (paymentTemplate != null) 1 else 0)
        paymentTemplate?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxPaymentSummaryData> {
        override fun createFromParcel(parcel: Parcel): TaxPaymentSummaryData {
            val institution = TaxInstitution.CREATOR.createFromParcel(parcel)
            // The count sizes the list and drives the loop. A count of 0 gives an empty list and
            // reads no TaxType.
            val societiesSize = parcel.readInt()
            val taxTypes = ArrayList<TaxType>(societiesSize)
            repeat(societiesSize) {
                taxTypes.add(TaxType.CREATOR.createFromParcel(parcel))
            }
            // Kotlin evaluates named arguments in the order they are written, which matches the
            // write order, so each read takes the right slot. Reordering these arguments would
            // shift every later field. personType, userAuthenticationState and paymentSource are
            // non-null here, so the !! throws if null was read.
            return TaxPaymentSummaryData(
                institution = institution,
                taxTypes = taxTypes,
                pvSeries = parcel.readString(),
                pvNumber = parcel.readString(),
                creationDate = parcel.readString(),
                noticeDate = parcel.readString(),
                pvPictureUri = parcel.readParcelable(TaxPaymentSummaryData::class.java.classLoader),
                pvFileName = parcel.readString(),
                amount = parcel.readDouble(),
                personType = parcel.readParcelable(TaxPaymentSummaryData::class.java.classLoader)!!,
                beneficiaryName = parcel.readString(),
                beneficiaryIdentifier = parcel.readString(),
                initiatorIdentifier = parcel.readString(),
                address = parcel.readString(),
                email = parcel.readString(),
                explanation = parcel.readString(),
                userAuthenticationState =
                    parcel.readParcelable(TaxPaymentSummaryData::class.java.classLoader)!!,
                paymentSource =
                    parcel.readParcelable(TaxPaymentSummaryData::class.java.classLoader)!!,
                paymentTemplate = if (parcel.readInt() != 0) {
                    PaymentTemplate.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<TaxPaymentSummaryData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles what a payment summary needs and serializes it to a Parcel: init type, beneficiary,
 * optional contact fields, institution, tax types, authentication state, source, optional alarm id
 * and template. writeToParcel writes the fields in a fixed sequence, and PaymentSummaryDataCreator
 * reads them back in that same sequence, so the two must change together. Most nested models are
 * written inline through their own writeToParcel and read with their CREATOR. The authentication
 * state and the source instead go through writeParcelable, so their class is recorded alongside
 * them.
 */
package com.evdavel.dalratia.domain.models.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.tax2.PaymentInitType
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.template.PaymentTemplate

@Keep
data class PaymentSummaryData(
    val initPaymentType: PaymentInitType,
    val beneficiaryName: String,
    val beneficiaryIdentifier: String,
    val initiatorIdentifier: String? = null,
    val email: String? = null,
    val address: String? = null,
    val institution: TaxInstitution,
    val taxTypes: List<TaxType>,
    val userAuthenticationState: TaxUserAuthenticationState,
    val paymentSource: PaymentSummarySource,
    val alarmId: String? = null,
    val paymentTemplate: PaymentTemplate? = null,
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf, so a name the reading side's
        // enum lacks makes valueOf throw.
        dest.writeString(initPaymentType.name)
        dest.writeString(beneficiaryName)
        dest.writeString(beneficiaryIdentifier)
        dest.writeString(initiatorIdentifier)
        dest.writeString(email)
        dest.writeString(address)
        institution.writeToParcel(dest, flags)
        // The count comes before the items so the reader knows how many TaxType records to
        // consume. For example, two types write 2 followed by both records, and an empty list
        // writes just 0.
        dest.writeInt(taxTypes.size)
        taxTypes.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(userAuthenticationState, flags)
        dest.writeParcelable(paymentSource, flags)
        dest.writeString(alarmId)
        // A 0/1 flag marks whether a template follows, because the inline write cannot express
        // null by itself.
        if (paymentTemplate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentTemplate.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSummaryData> = PaymentSummaryDataCreator()
    }

    class PaymentSummaryDataCreator : Parcelable.Creator<PaymentSummaryData> {
        override fun createFromParcel(parcel: Parcel): PaymentSummaryData {
            // Required fields are forced with !!, so a parcel missing one of them throws instead
            // of producing a partial object.
            val paymentInitType: PaymentInitType = PaymentInitType.valueOf(parcel.readString()!!)
            val beneficiaryName = parcel.readString()!!
            val beneficiaryIdentifier = parcel.readString()!!
            val initiatorIdentifier = parcel.readString()
            val email = parcel.readString()
            val address = parcel.readString()
            val institution = TaxInstitution.CREATOR.createFromParcel(parcel)
            val taxTypesSize = parcel.readInt()
            val taxTypes = ArrayList<TaxType>(taxTypesSize).apply {
                repeat(taxTypesSize) {
                    add(TaxType.CREATOR.createFromParcel(parcel))
                }
            }
            // This class's class loader is passed so the class recorded by writeParcelable can be
            // resolved.
            val userAuthenticationState: TaxUserAuthenticationState = parcel.readParcelable(PaymentSummaryData::class.java.classLoader)!!
            val paymentSource: PaymentSummarySource = parcel.readParcelable(PaymentSummaryData::class.java.classLoader)!!
            val alarmId = parcel.readString()
            // Any nonzero flag is treated as a present template; only 0 yields null.
            val paymentTemplate = when(parcel.readInt()) {
                0-> {
                    null
                }
                else-> {
                    PaymentTemplate.CREATOR.createFromParcel(parcel)
                }
            }

            return PaymentSummaryData(
                initPaymentType = paymentInitType,
                beneficiaryName = beneficiaryName,
                beneficiaryIdentifier = beneficiaryIdentifier,
                initiatorIdentifier = initiatorIdentifier,
                email = email,
                address = address,
                institution = institution,
                taxTypes = taxTypes,
                userAuthenticationState = userAuthenticationState,
                paymentSource = paymentSource,
                alarmId = alarmId,
                paymentTemplate = paymentTemplate
            )
        }

        override fun newArray(size: Int): Array<PaymentSummaryData?> {
            return arrayOfNulls(size)
        }
    }
}

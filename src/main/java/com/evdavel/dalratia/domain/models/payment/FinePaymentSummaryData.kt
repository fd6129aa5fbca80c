/*
 * Holds the details of one fine payment as an immutable value that can be passed through a Parcel.
 * Only institution, tax type, amount, authentication state and payment source must be given.
 */
package com.evdavel.dalratia.domain.models.payment

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FinePaymentSummaryData(
    val institution: TaxInstitution,
    val taxType: TaxType,
    val amount: Double,
    val personType: UserType = UserType.Person,
    val beneficiaryName: String? = null,
    val beneficiaryIdentifier: String? = null,
    val initiatorIdentifier: String? = null,
    val email: String? = null,
    val explanation: String? = null,
    val pvSeries: String? = null,
    val pvNumber: String? = null,
    val creationDate: String? = null,
    val noticeDate: String? = null,
    val pvPictureUri: Uri? = null,
    val pvFileName: String? = null,
    val address: String? = null,
    val userAuthenticationState: TaxUserAuthenticationState,
    val paymentSource: PaymentSummarySource,
) : Parcelable

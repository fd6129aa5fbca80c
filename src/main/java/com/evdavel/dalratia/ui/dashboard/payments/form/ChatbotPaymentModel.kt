/*
 * Immutable value holding a payment form's choices, PV series and number, two dates, amount and
 * attached file; every field may be null, so a partly filled form fits.
 */
package com.evdavel.dalratia.ui.dashboard.payments.form

import android.net.Uri
import com.evdavel.dalratia.domain.models.choose.Choice
import java.util.Date

internal data class ChatbotPaymentModel(
    val county: Choice?,
    val institution: Choice?,
    val taxType: Choice?,
    val pvSeries: String?,
    val pvNumber: String?,
    val fineDate: Date?,
    val noticeDate: Date?,
    val amount: String?,
    val fileUri: Uri?,
    val fileName: String?
)

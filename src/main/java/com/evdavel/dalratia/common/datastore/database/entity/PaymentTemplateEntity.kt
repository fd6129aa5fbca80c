/*
 * Stores a named payment template for a user, holding county, institution and tax ids, plus
 * optional details for paying for another person.
 */
package com.evdavel.dalratia.common.datastore.database.entity

import androidx.annotation.Keep
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class PaymentTemplateEntity(
    val id: Long = 0,
    val userId: String,
    val name: String,
    val isSelfPayment: Boolean,
    val selectedPersonType: Int? = null,
    val countyId: Long,
    val institutionTypeId: Long,
    val institutionId: Long,
    val taxId: Int,
    val explanation: String?,
    val creationDate: Date,
    val otherPersonPaymentTemplate: OtherPersonPaymentTemplateEntity? = null,
)

/*
 * Turns a payment history entity into a PaymentError chosen by its status, and for status 0
 * converts each tax entry, with its institution and tax types, into the history model. apply is
 * the ValueMapper entry point and hands off to toPaymentsHistoryResult, which calls
 * toPaymentsHistoryTax for each tax.
 */
package app.mapper

import app.errors.mapping.TimeoutException2
import app.input.MissingMessageException
import app.response.ValueMapper
import app.tax2.PaymentError
import app.tax2.PaymentsHistoryTax
import app.tax2.PaymentsHistoryTaxType
import com.evdavel.dalratia.common.models.PaymentHistoryEntity
import com.evdavel.dalratia.common.models.PaymentHistoryTaxEntity
import com.evdavel.dalratia.domain.models.payment.PaymentsHistoryInstitution

class PaymentsHistoryMapper : ValueMapper<PaymentHistoryEntity, PaymentError> {

    override fun apply(value: PaymentHistoryEntity): PaymentError = toPaymentsHistoryResult(value)

    /**
     * Status 0 carries the past payments; the other known statuses carry only the message, which
     * must be present.
     */
    fun toPaymentsHistoryResult(entity: PaymentHistoryEntity): PaymentError {
        // Only status 0 may lack a message, and then it gets an empty string. For example, status
        // 2 with a null message throws MissingMessageException here, and so does status 408,
        // before the when can throw its timeout.
        val message = entity.message ?: if (entity.status == 0) "" else throw MissingMessageException()
        return when (entity.status) {
            // Null taxes stay null rather than becoming an empty list.
            0 -> PaymentError.WithTaxTypesError(message, entity.taxes?.map { toPaymentsHistoryTax(it) })
            1 -> PaymentError.UnavailableError(message)
            2 -> PaymentError.NotFoundError(message)
            3 -> PaymentError.InvalidInputError(message)
            5 -> PaymentError.ForbiddenError(message)
            408 -> throw TimeoutException2()
            else -> PaymentError.UnknownError(message)
        }
    }

    fun toPaymentsHistoryTax(entity: PaymentHistoryTaxEntity): PaymentsHistoryTax {
        val institution = entity.institution
        return PaymentsHistoryTax(
            institution = PaymentsHistoryInstitution(
                institution.id,
                institution.name,
                institution.phoneNo,
                institution.email,
                institution.institutionType
            ),
            taxTypes = entity.taxTypes?.map {
                // The description fills both name, which becomes empty when it is null, and
                // description, which stays null.
                PaymentsHistoryTaxType(
                    name = it.description.orEmpty(),
                    referenceNumber = it.referenceNumber,
                    amount = it.amount,
                    date = it.date,
                    status = it.status,
                    description = it.description
                )
            },
            proofOfPaymentUrl = "",
            penaltyNoticeUrl = null
        )
    }
}

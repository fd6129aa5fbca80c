package app.mapper

import app.errors.mapping.TimeoutException2
import app.input.MissingMessageException
import app.response.ValueMapper
import app.tax2.TaxError
import com.evdavel.dalratia.common.models.PaymentDocumentEntity

class PaymentDocumentsMapper : ValueMapper<PaymentDocumentEntity, TaxError> {

    override fun apply(value: PaymentDocumentEntity): TaxError = toDocumentResult(value)

    /**
     * Status 0 carries the document: its name as code and its content as detail. The other known
     * statuses carry only the message, which must be present.
     */
    fun toDocumentResult(entity: PaymentDocumentEntity): TaxError {
        val message = entity.message ?: if (entity.status == 0) "" else throw MissingMessageException()
        return when (entity.status) {
            0 -> TaxError.DetailedError(message, entity.documentName, entity.content)
            1 -> TaxError.UnavailableError(message)
            2 -> TaxError.NotFoundError(message)
            3 -> TaxError.InvalidInputError(message)
            5 -> TaxError.ForbiddenError(message)
            408 -> throw TimeoutException2()
            else -> TaxError.UnknownError(message)
        }
    }
}

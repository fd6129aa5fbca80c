package app.payment.mapper

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingAccessTokenException
import app.input.MissingMessageException
import app.resource.EntityMapper
import app.tax2.PaymentTokenError
import com.evdavel.dalratia.common.models.PaymentInitializeResponseEntity

class PaymentInitializeResponseMapper : EntityMapper() {

    /**
     * Maps the given payment initialize response entity to a [PaymentTokenError].
     * @param response the entity to be mapped.
     * @return the resulting ApiResponse.
     */
    override fun mapEntity(response: ApiFailure): ApiResponse {
        // The unchecked cast throws ClassCastException for any ApiFailure that is not a
        // PaymentInitializeResponseEntity.
        return toInitializeResult(response as PaymentInitializeResponseEntity)
    }

    /**
     * A null message throws MissingMessageException before paymentToken is read. A null token then
     * throws MissingAccessTokenException.
     */
    fun toInitializeResult(entity: PaymentInitializeResponseEntity): PaymentTokenError {
        return PaymentTokenError(
            message = entity.message ?: throw MissingMessageException(),
            paymentToken = entity.paymentToken ?: throw MissingAccessTokenException()
        )
    }
}

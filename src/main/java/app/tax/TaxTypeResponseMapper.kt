package app.tax

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.model.TaxTypeDetails
import app.model.UnknownFailure
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.TaxTypeDetailsEntity
import com.evdavel.dalratia.common.models.TaxTypeResponseEntity

class TaxTypeResponseMapper : EntityMapper() {

    override fun mapEntity(entity: ApiFailure): ApiResponse = toModel(entity as TaxTypeResponseEntity)

    /**
     * A null message throws MissingMessageException; null tax types stay null.
     */
    fun toModel(entity: TaxTypeResponseEntity): UnknownFailure =
        UnknownFailure(
            entity.message ?: throw MissingMessageException(),
            entity.taxTypes?.map { toDetails(it) })

    /**
     * suma_fixa 1 marks a fixed amount and explicatie_obligatorie 1 a mandatory explanation; a
     * missing initial amount is 0.
     */
    fun toDetails(entity: TaxTypeDetailsEntity) = TaxTypeDetails(
        id = entity.id,
        name = entity.name,
        fullName = entity.fullName,
        iban = entity.iban,
        initialAmount = entity.initialAmount ?: 0.0,
        isFixAmount = entity.fixedAmount == 1,
        info = entity.info,
        defaultInfo = entity.defaultInfo,
        isExplanationMandatory = entity.mandatoryExplanation == 1
    )
}

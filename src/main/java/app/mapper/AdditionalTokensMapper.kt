package app.mapper

import com.evdavel.dalratia.domain.models.AdditionalTokens
import ro.evdavel.base.common.models.AdditionalTokensEntity

class AdditionalTokensMapper {
    /**
     * A missing entity gives tokens with no chatbot token.
     */
    fun toAdditionalTokens(entity: AdditionalTokensEntity?): AdditionalTokens =
        AdditionalTokens(chatbot = entity?.chatbot)
}

/*
 * Turns a FAQ response entity into a ListResult by branching on its status code, using the details
 * mapper for each question.
 */
package faq.data

import app.errors.mapping.TimeoutException2
import app.input.MissingMessageException
import app.model.ListResult
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.FaqResponseEntity

class FaqResponseMapper(
    private val detailsMapper: FaqDetailsMapper,
) : ValueMapper<FaqResponseEntity, ListResult> {

    override fun apply(value: FaqResponseEntity) = value.mapResponse()

    /**
     * A status of 1 gives Failure and 3 gives Unavailable, each needing a non-null message. Any
     * unlisted status, such as 2, throws a generic Exception.
     */
    fun FaqResponseEntity.mapResponse() = when (status) {
        0 -> ListResult.Success(
            message = message ?: throw MissingMessageException(),
            items = questions?.map { detailsMapper.apply(it) },
        )

        1 -> ListResult.Failure(message ?: throw MissingMessageException())
        3 -> ListResult.Unavailable(message ?: throw MissingMessageException())

        408 -> throw TimeoutException2()
        else -> throw Exception("Unhandled response for status $status")
    }
}

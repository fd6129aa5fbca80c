/*
 * Reads and writes payment templates for the current user, taking the user's identifier from the
 * first value of the user flow before each database call. Saving maps the identifier and template
 * to an entity, inserts it, and reports the result as an Outcome. Loading maps stored rows back to
 * domain templates and drops any the mapper turns into null. Name validation checks the trimmed
 * length, then looks for an existing template with that name for the same user.
 */
package app.repository

import android.database.sqlite.SQLiteConstraintException
import app.alarms.dao.PaymentTemplateDao
import app.result.Outcome
import app.result.Validation
import app.settings.UserRepository
import app.template.mapper.PaymentTemplateEntityMapper
import app.template.mapper.PaymentTemplateMapper
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import kotlinx.coroutines.flow.first

/**
 * Implementation of [TemplateApi] which stores and retrieves the payment templates from a database,
 * mappings between domain and database objects are done by the respective mapper classes.
 */
class TemplateRepositoryImpl(
    private val templateDao: PaymentTemplateDao,
    private val entityMapper: PaymentTemplateEntityMapper,
    private val templateMapper: PaymentTemplateMapper,
    private val userManager: UserRepository,
) : TemplateApi {

    override suspend fun savePaymentTemplate(paymentTemplate: PaymentTemplate): Outcome {
        // If the flow's first value is null or has no identifier, the save fails before any
        // database work.
        val identifier: String = userManager.userFlow.first()?.identifier ?: return Outcome.Failure

        if (paymentTemplate.name.isEmpty()) {
            return Outcome.Failure
        }

        return try {
            val templateEntity = entityMapper.toEntity((Pair(identifier, paymentTemplate)))
            templateDao.insertTemplate(templateEntity)
            Outcome.Success
        } catch (exception: SQLiteConstraintException) {
            Outcome.AlreadyExists
        } catch (exception: Exception) {
            Outcome.Failure
        }
    }

    /**
     * With no current user this returns an empty list rather than null.
     */
    override suspend fun loadPaymentTemplates(): List<PaymentTemplate> =
        userManager.userFlow.first()?.identifier
            ?.let { userId ->
                templateDao.getByUserId(userId)
                    .mapNotNull { templateMapper.toDomain(it) }
            }
            .orEmpty()

    override suspend fun validateTemplateName(name: String?): Validation {
        // The trimmed length must be 2 to 50, and null counts as length 0. For example, " a "
        // trims to "a" (length 1) and is Invalid.
        val nameIsValid = ((name?.trim()?.length ?: 0) > 1 && (name?.trim()?.length ?: 0) < 51)
        return when {
            !nameIsValid -> Validation.Invalid
            findTemplateByName(name) != null -> Validation.AlreadyExists
            else -> Validation.Valid
        }
    }

    suspend fun findTemplateByName(name: String?): PaymentTemplate? {
        if (name == null)
            return null
        val userId = userManager.userFlow.first()?.identifier ?: return null
        // The lookup uses the trimmed name, the same form the length check measured.
        val templateDb = templateDao.findByNameAndUserId(name.trim(), userId)

        return templateMapper.toDomain(templateDb)
    }
}

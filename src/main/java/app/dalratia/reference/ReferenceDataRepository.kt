/*
 * Wraps a public-data network service so that each lookup (institutions, tax and fine types,
 * counties, institution types, payment institutions) runs off the caller's thread. Each result is
 * handed to a shared interpreter together with the mapper for that response shape. Every method
 * follows the same three steps in order: call the service, record the response body's status (and
 * for most calls its message) in an analytics bundle, then return whatever the interpreter
 * produces. The analytics manager is assigned after construction and is read by every method, so
 * it must be set before the first call.
 */
package app.dalratia.reference

import android.os.Bundle
import app.county.CountyResponseMapper
import app.fine.FineTypeResponseMapper
import app.input.toInt as booleanToInt
import app.institutiontype.InstitutionTypesResponseMapper
import app.payment.mapper.PaymentInstitutionsMapper
import app.payment.mapper.SpecialTaxLicensePlatesResponseMapper
import app.payment.mapper.SpecialTaxResponseMapper
import app.resource.AccountRepository
import app.tax.TaxTypeResponseMapper
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.network.PublicDataService
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.payment.UserType
import institutions.InstitutionsResponseMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Public reference/lookup data for the payment flow. Every call runs on the IO dispatcher
 * and logs its response status to analytics before the response is interpreted.
 */
class ReferenceDataRepository(
    private val accountService: PublicDataService,
    private val responseInterpreter: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val institutionsResponseMapper: InstitutionsResponseMapper,
    private val paymentInstitutionsResponseMapper: PaymentInstitutionsMapper,
    private val countiesResponseMapper: CountyResponseMapper,
    private val fineTypeResponseMapper: FineTypeResponseMapper,
    private val taxTypeResponseMapper: TaxTypeResponseMapper,
    private val institutionTypesResponseMapper: InstitutionTypesResponseMapper,
    private val specialTaxEntityMapper: SpecialTaxResponseMapper,
    private val specialTaxLicensePlatesEntityMapper: SpecialTaxLicensePlatesResponseMapper
) : PaymentRepository {
    /**
     * This is not a constructor parameter, so reading it before assignment throws
     * UninitializedPropertyAccessException. Every method reads it only after the network call has
     * already been made.
     */
    lateinit var analyticsManager: AnalyticsManager



    /**
     * Both filters are nullable and passed through as given. activeOnly is converted with the
     * imported toInt only when it is non-null, so a null flag reaches the service as null rather
     * than as a default.
     */
    override suspend fun getInstitutions(
        categoryId: Int?,
        activeOnly: Boolean?
    ) = withContext(ioDispatcher) {
        val loadInstitutions = accountService.getInstitutions(categoryId, activeOnly?.booleanToInt())
        val bundle = Bundle().apply {
            // The safe call means that with no body, status and message become the string "null"
            // through Kotlin's nullable toString, so logging does not fail on a missing body.
            putString("status", loadInstitutions.body()?.status.toString())
            putString("mesaj", loadInstitutions.body()?.message.toString())
        }
        // Logging happens before interpretation, so an event is recorded regardless of what the
        // interpreter then does with the response.
        analyticsManager.logEvent("getInstitutions", bundle)
        // The interpreter receives the raw response rather than the body, and the mapper decides
        // how the payload is converted. The interpreter's result becomes this method's return
        // value.
        responseInterpreter.interpret(loadInstitutions, institutionsResponseMapper)
    }

    /**
     * Logs under the service's endpoint name rather than this method's name. It shares
     * specialTaxEntityMapper with getSpecialTaxData, so both responses must match that mapper's
     * expected shape.
     */
    override suspend fun loadQuavaDorTypes(
        userType: UserType,
    ) =
        withContext(ioDispatcher) {
            val autoTaxesResponse = accountService.getQuavaDorTypes(userType = userType.value,)
            val bundle = Bundle().apply {
                putString("status", autoTaxesResponse.body()?.status.toString())
            }
            analyticsManager.logEvent("getQuavaDorTypes", bundle)
            responseInterpreter.interpret(autoTaxesResponse, specialTaxEntityMapper)
        }

    /**
     * Queries the license-plate tax types endpoint and maps the response with the
     * license-plate-specific mapper. Only status is logged, not the message.
     */
    override suspend fun fetchTaxTypes(
        userType: UserType
    ) =
        withContext(ioDispatcher) {
            val licensePlatesTaxResponse =
                accountService.getLicensePlatesTaxTypes(userType = userType.value)
            val bundle = Bundle().apply {
                putString("status", licensePlatesTaxResponse.body()?.status.toString())
            }
            analyticsManager.logEvent("getLicensePlatesTaxTypes", bundle)
            responseInterpreter.interpret(licensePlatesTaxResponse, specialTaxLicensePlatesEntityMapper)
        }

    /**
     * Queries passport tax types and reuses specialTaxEntityMapper. Like the other per-user-type
     * calls, it logs only status.
     */
    override suspend fun getSpecialTaxData(userType: UserType) =
        withContext(ioDispatcher) {
            val passportsTaxResponse = accountService.getPassportsTaxTypes(userType = userType.value)
            val bundle = Bundle().apply {
                putString("status", passportsTaxResponse.body()?.status.toString())
            }
            analyticsManager.logEvent("getPassportsTaxTypes", bundle)
            responseInterpreter.interpret(passportsTaxResponse, specialTaxEntityMapper)
        }

    /**
     * Calls the service's tax-types endpoint with the institution id, the value properties of
     * userType and the authentication state, and an optional token. The response is mapped by
     * taxTypeResponseMapper.
     */
    override suspend fun loadInstitutions(
        institutionId: Int,
        userType: UserType,
        taxUserAuthenticationState: TaxUserAuthenticationState,
        token: String?,
    ) = withContext(ioDispatcher) {
        // Arguments are positional, so their order must match the service method's parameter
        // order: institution, user type, authentication state, token.
        val loadTaxTypes = accountService.getTaxTypes(
            institutionId,
            userType.value,
            taxUserAuthenticationState.value,
            token,
        )
        val bundle = Bundle().apply {
            putString("status", loadTaxTypes.body()?.status.toString())
            putString("mesaj", loadTaxTypes.body()?.message.toString())
        }
        analyticsManager.logEvent("getTaxTypes", bundle)
        responseInterpreter.interpret(loadTaxTypes, taxTypeResponseMapper)
    }

    /**
     * Takes no input, so each call fetches the full county list again; nothing is cached here.
     */
    override suspend fun getCounties() =
        withContext(ioDispatcher) {
            val countiesOperation = accountService.getCounties()
            val bundle = Bundle().apply {
                putString("status", countiesOperation.body()?.status.toString())
                putString("mesaj", countiesOperation.body()?.message.toString())
            }
            analyticsManager.logEvent("getCounties", bundle)
            responseInterpreter.interpret(countiesOperation, countiesResponseMapper)
        }

    /**
     * taxId is forwarded unchanged as the only filter for the fine types request.
     */
    override suspend fun getFineTypes(
        taxId: Int,
    ) = withContext(ioDispatcher) {
        val getFineTypesOperation = accountService.getFineTypes(taxId)
        val bundle = Bundle().apply {
            putString("status", getFineTypesOperation.body()?.status.toString())
            putString("mesaj", getFineTypesOperation.body()?.message.toString())
        }
        analyticsManager.logEvent("getFineTypes", bundle)
        responseInterpreter.interpret(getFineTypesOperation, fineTypeResponseMapper)
    }

    override suspend fun getInstitutionTypes() =
        withContext(ioDispatcher) {
            val institutionTypesOperation = accountService.getInstitutionTypes()
            val bundle = Bundle().apply {
                putString("status", institutionTypesOperation.body()?.status.toString())
                putString("mesaj", institutionTypesOperation.body()?.message.toString())
            }
            analyticsManager.logEvent("getInstitutionTypes", bundle)
            responseInterpreter.interpret(institutionTypesOperation, institutionTypesResponseMapper)
        }

    /**
     * typeId and countyId are both required here, unlike the nullable filters of getInstitutions,
     * and are passed positionally in that order.
     */
    override suspend fun getPaymentInstitutions(
        typeId: Int,
        countyId: Int
    ) = withContext(ioDispatcher) {
        val paymentInstitutionsOperation = accountService.getPaymentInstitutions(
            typeId,
            countyId,
        )
        val bundle = Bundle().apply {
            putString("status", paymentInstitutionsOperation.body()?.status.toString())
            putString("mesaj", paymentInstitutionsOperation.body()?.message.toString())
        }
        analyticsManager.logEvent("getPaymentInstitutions", bundle)
        responseInterpreter.interpret(paymentInstitutionsOperation, paymentInstitutionsResponseMapper)
    }
}

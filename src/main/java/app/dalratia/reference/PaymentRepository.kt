/*
 * Declares suspend lookups of reference data for the payment flow: institutions, counties, fine
 * types, tax types and special-tax data. Each returns a star-projected Resource, so callers cast
 * its data to the type they expect. Only loadInstitutions takes an authentication state and a
 * token.
 */
package app.dalratia.reference

import app.resource.Resource
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.payment.UserType

/**
 * Public reference/lookup data for the payment flow, implemented by [ReferenceDataRepository].
 */
interface PaymentRepository {

    /**
     * Unlike the other lookups' parameters, both of its filters are nullable.
     */
    suspend fun getInstitutions(categoryId: Int?, activeOnly: Boolean?): Resource<*>

    suspend fun loadQuavaDorTypes(userType: UserType): Resource<*>

    suspend fun fetchTaxTypes(userType: UserType): Resource<*>

    suspend fun getSpecialTaxData(userType: UserType): Resource<*>

    /** Tax types of one institution (GET tipuri-taxe). */
    suspend fun loadInstitutions(
        institutionId: Int,
        userType: UserType,
        taxUserAuthenticationState: TaxUserAuthenticationState,
        token: String?,
    ): Resource<*>

    suspend fun getCounties(): Resource<*>

    suspend fun getFineTypes(taxId: Int): Resource<*>

    suspend fun getInstitutionTypes(): Resource<*>

    suspend fun getPaymentInstitutions(typeId: Int, countyId: Int): Resource<*>
}

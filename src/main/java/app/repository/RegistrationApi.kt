package app.repository

import app.model.OperationResult
import app.resource.Resource
import com.evdavel.dalratia.common.models.AcceptTermsResponse

/**
 * Accepting terms and registering are separate calls.
 */
interface RegistrationApi
{
  suspend fun acceptTerms(): Resource<AcceptTermsResponse>

  suspend fun register(email: String, password: String): Resource<OperationResult>
}

/** The name the view models use for [RegistrationApi]. */
typealias AccountRepository = RegistrationApi

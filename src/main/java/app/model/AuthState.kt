/*
 * Models the outcome of an authentication attempt as a sealed hierarchy in which every state
 * carries a message. Only AuthSucceeded also carries the token, additional tokens and user
 * details.
 */
package app.model

import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.UserDetails

/**
 * File-private shorthand for the subclasses below.
 */
private typealias Self = AuthState

sealed class AuthState(val message: String) {
    class AuthFailed(message: String) : Self(message)

    class AuthExpired(message: String) : Self(message)

    class AuthPending(message: String) : Self(message)

    class AuthDenied(message: String) : Self(message)

    class AuthLocked(message: String) : Self(message)

    class AuthTimedOut(message: String) : Self(message)

    /**
     * This is the only state that holds credentials, so callers must match this subclass before
     * they can read the token or the user details.
     */
    class AuthSucceeded(
        message: String,
        val token: String,
        val additionalTokens: AdditionalTokens,
        val userDetails: UserDetails,
    ) : Self(message)

    class AuthCancelled(message: String) : Self(message)

    class AuthUnknown(message: String) : Self(message)
}

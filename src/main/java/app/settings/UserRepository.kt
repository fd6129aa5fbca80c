/*
 * Keeps the signed-in user's profile in a DataStore of ProtoUser and maps domain models to and
 * from their protobuf forms. Readers collect userFlow, which reports an unset profile as null. All
 * writes go through updateData. updateUser builds a full profile from UserDetails. refreshUser
 * rewrites the stored profile without its tokens. clearUser resets it to the default instance.
 */
package app.settings

import androidx.datastore.core.DataStore
import com.evdavel.dalratia.ProtoAdditionalTokens
import com.evdavel.dalratia.ProtoInstitution
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.UserDetails
import com.evdavel.dalratia.domain.models.payment.UserType
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserRepository(
    private val dataStore: DataStore<ProtoUser>
) {
    /**
     * Mappers between domain models and protobuf messages. Only toInstitution is visible outside
     * this class.
     */
    companion object ProtoMapper {
        private fun AdditionalTokens.toProtoTokens(): ProtoAdditionalTokens =
            ProtoAdditionalTokens.newBuilder()
                .setChatbot(chatbot)
                .build()


        private fun Institution.toProtoInstitution(): ProtoInstitution =
            ProtoInstitution.newBuilder()
                .setId(id)
                .setName(name)
                .build()

        fun ProtoInstitution.toInstitution(): Institution =
            Institution(id, name)
    }

    // Filter the proto so that we don't expose default protos
    val userFlow: Flow<ProtoUser?> = dataStore.data
        .catch {
            // A read IOException is treated as an empty store, so collectors get null instead of
            // an error; any other exception still propagates.
            if (it is IOException) emit(ProtoUser.getDefaultInstance())
            else throw it
        }.map { builder ->
            val hasUser = builder != ProtoUser.getDefaultInstance()
            // Protobuf equality compares values, so a stored profile whose fields all hold
            // defaults also reads as null.
            if (!hasUser){
                null
            }
            else {
                builder
            }
        }

    suspend fun refreshUser(){
        // Does nothing when no user is stored.
        val currentUser = userFlow.first() ?: return
        dataStore.updateData { rebuildUser(currentUser) }
    }

    /**
     * Copies the listed fields and leaves token and additional tokens empty; any ProtoUser field
     * not copied here falls back to its default.
     */
    private fun rebuildUser(user: ProtoUser): ProtoUser {
        return ProtoUser.newBuilder()
            .setToken("") // Clear the token
            .clearAdditionalTokens()
            .setFullName(user.fullName)

            .setIdentifier(user.identifier)
            .setEmail(user.email)
            .setAddress(user.address)
            .addAllInstitutions(user.institutionsList)
            .setAcceptTermeni(user.acceptTermeni)
            .setUserType(user.userType)

            .build()
    }

    suspend fun clearUser() {
        // Storing the default instance makes userFlow emit null.
        dataStore.updateData { ProtoUser.getDefaultInstance() }
    }

    /**
     * A 13-character identifier gives Person and any other length gives Firm. Null gives null, so
     * buildUser keeps the stored type.
     */
    private fun userTypeFor(identifier: String?): Int? = when {
        identifier == null -> null
        identifier.length == 13 -> UserType.Person.value
        else -> UserType.Firm.value
    }

    /**
     * Null optional details (email, address, locations, acceptTermeni) fall back to the profile
     * currently stored in defaults. Token, name, identifier and additional tokens always come from
     * the arguments.
     */
    private fun buildUser(
        details: UserDetails,
        defaults: ProtoUser,
        token: String?,
        tokens: AdditionalTokens
    ): ProtoUser = ProtoUser.newBuilder()
        .setToken(token)
        .setFullName(details.fullName)
        .setIdentifier(details.identifier)
        .setEmail(details.email ?: defaults.email)
        .setAddress(details.address ?: defaults.address)
        .addAllInstitutions(
            details.locations?.map { it.toProtoInstitution() }
            ?: defaults.institutionsList
        )
        .setAcceptTermeni(
            details.acceptTermeni ?: defaults.acceptTermeni
        )
        .setUserType(
            userTypeFor(details.identifier) ?: defaults.userType
        )
        .setAdditionalTokens(tokens.toProtoTokens())
        .build()

    suspend fun updateUser(
        details: UserDetails,
        token: String,
        tokens: AdditionalTokens
    ) {
        // defaults is the stored value at write time, so omitted fields keep their stored values
        // within this single update.
        dataStore.updateData { defaults ->
            buildUser(details, defaults, token, tokens)
        }
    }
}

/*
 * Exercises UserRepository over the app's userDataStore: storing details with tokens, merging a
 * later partial update, refreshUser dropping token state, and clearUser making userFlow emit null.
 * It also checks that UserSerializer falls back to its default value on unreadable bytes. Finally,
 * it checks that UserPrefs keeps a PIN hash and flags until clearAndSync wipes them together with
 * the user. Each test runs blocking and reads a flow's current value with first().
 */
package app.settings

import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.UserDetails
import com.evdavel.dalratia.domain.models.payment.UserType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test
    fun userIsStoredRefreshedAndCleared() = runBlocking {
        val repository = UserRepository(RuntimeEnvironment.getApplication().userDataStore)
        repository.clearUser() // the store outlives a test: start from no user

        val details = UserDetails("Ion Popescu", "1900101000000", "ion@example.ro", null, listOf(Institution(4, "Primaria")), 1)
        repository.updateUser(details, "token-1", AdditionalTokens("bot-1"))
        var user = repository.userFlow.first()!!
        // The null address is stored as an empty string, and the 13-character identifier makes the
        // user a Person.
        assertEquals(listOf("token-1", "Ion Popescu", "1900101000000", "ion@example.ro", "", "bot-1"),
            listOf(user.token, user.fullName, user.identifier, user.email, user.address, user.additionalTokens.chatbot))
        assertEquals(listOf(4 to "Primaria"), user.institutionsList.map { it.id to it.name })
        assertEquals(UserType.Person.value, user.userType)

        // Null details keep the stored values; a 14-character identifier is a firm.
        repository.updateUser(UserDetails("SC Firma", "RO123456789012", null, "Str. Mare 1", null, null), "token-2", AdditionalTokens("bot-2"))
        user = repository.userFlow.first()!!
        assertEquals(listOf("ion@example.ro", "Str. Mare 1"), listOf(user.email, user.address))
        // acceptTermeni and the institution count stay at 1 because this update passes null for
        // both.
        assertEquals(listOf(1, UserType.Firm.value, 1), listOf(user.acceptTermeni, user.userType, user.institutionsCount))

        // refreshUser clears the token and additional tokens but keeps profile fields such as the
        // name.
        repository.refreshUser()
        user = repository.userFlow.first()!!
        assertEquals("", user.token)
        assertFalse(user.hasAdditionalTokens())
        assertEquals("SC Firma", user.fullName)

        repository.clearUser()
        assertNull(repository.userFlow.first())
    }

    @Test
    fun unreadableStoreMeansNoUser() = runBlocking {
        // readFrom must return the serializer's defaultValue for this unreadable input rather than
        // throw.
        assertEquals(UserSerializer.defaultValue, UserSerializer.readFrom(byteArrayOf(0x0a, 0x7f, 0x01).inputStream()))
    }

    @Test
    fun prefsKeepThePinHashUntilClearedWithTheUser() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val users = UserRepository(context.userDataStore)
        // UserPrefs gets the repository so that clearAndSync can remove the stored user too.
        val prefs = UserPrefs(context, users)
        users.updateUser(UserDetails("Ion", "1900101000000", null, null, null, null), "t", AdditionalTokens("b"))
        prefs.setText("1234")
        prefs.setFirstFlag(true)

        // setText stores a 64-hex-character digest, not the PIN text itself.
        assertEquals("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4", prefs.thirdValues.first())
        // Only the first flag was set; the second was never written, so it reads null, while
        // flagValues reads false.
        assertEquals(listOf(true, null, false), listOf(prefs.firstValues.first(), prefs.secondValues.first(), prefs.flagValues.first()))

        prefs.clearAndSync()
        // After clearAndSync both the hash and the first flag read null.
        assertEquals(listOf(null, null), listOf(prefs.thirdValues.first(), prefs.firstValues.first()))
        assertNull(users.userFlow.first())
    }
}

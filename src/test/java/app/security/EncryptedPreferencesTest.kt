package app.security

import android.content.Context
import java.security.KeyStore
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class EncryptedPreferencesTest {

    /**
     * Must run before any EncryptedPreferences or KeystoreCipherProvider use, so "AndroidKeyStore"
     * lookups resolve.
     */
    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    @Test
    fun valuesSurviveReopeningAndAreStoredEncrypted() {
        val context = RuntimeEnvironment.getApplication()
        EncryptedPreferences(context).putValue("ion.popescu", "key_username")

        assertEquals("ion.popescu", EncryptedPreferences(context).getValue("key_username"))
        assertNull(EncryptedPreferences(context).getValue("key_password"))
        val raw = context.getSharedPreferences("tre_pref_file", Context.MODE_PRIVATE).all
        // Neither the key name nor the value may appear verbatim in the backing file.
        assertFalse(raw.keys.contains("key_username") || raw.values.contains("ion.popescu"))
    }

    @Test
    fun keystoreCipherReusesTheStoredKey() {
        val ciphers = List(2) { KeystoreCipherProvider().getComponent() }
        // A null error id from each component means its cipher was created.
        assertEquals(listOf(null, null), ciphers.map { it.getErrorId() })

        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("dalratia_secret_key_name", null)
        ciphers.map { it.getCipher()!! }.forEach { cipher ->
            val secret = cipher.doFinal("1234".toByteArray())
            // Decrypting with the stored key and each cipher's own parameters (which carry its GCM
            // IV) proves both ciphers used that same key.
            val decrypt = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.DECRYPT_MODE, key, cipher.parameters) }
            assertEquals("1234", String(decrypt.doFinal(secret)))
        }
    }
}

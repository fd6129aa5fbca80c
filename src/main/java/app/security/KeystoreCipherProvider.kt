/*
 * getComponent builds a cipher, fetches or generates an AES key in the Android Keystore and
 * initialises the cipher for encryption. Any failure becomes an InitialisedCipher with an error id
 * instead of an exception. The key requires user authentication and is invalidated by new
 * biometric enrollment. When that surfaces as KeyPermanentlyInvalidatedException, the key is
 * deleted so the next call generates a fresh one.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import logging.ErrorLogger
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Provides an [InitialisedCipher] holding an AES/GCM cipher initialised for encryption with a key kept in the
 * Android Keystore, or an error id when the cipher cannot be initialised.
 */
class KeystoreCipherProvider : ComponentProvider {
    /**
     * Errors are logged and swallowed so getComponent still returns its error result.
     */
    private fun deleteKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry(ENC_DEC_KEY_ALIAS)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun createCipher(): Cipher {
        return Cipher.getInstance(ENC_DEC_KEY_ALGO)
    }

    private fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        val key: Key? = keyStore.getKey(ENC_DEC_KEY_ALIAS, null)
        // An existing entry is reused. If it is not a SecretKey, the cast throws and getComponent
        // returns error id 103.
        if (key != null) return key as SecretKey

        val builder = KeyGenParameterSpec.Builder(ENC_DEC_KEY_ALIAS, ENC_DEC_KEY_PURPOSES)
            .setBlockModes(ENC_DEC_KEY_BLOCK_MODE)
            .setEncryptionPaddings(ENC_DEC_KEY_PADDING)
            .setKeySize(ENC_DEC_KEY_SIZE)

        builder.apply {
            setUserAuthenticationRequired(true)
            setInvalidatedByBiometricEnrollment(true)
        }

        val spec = builder.build()

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(spec)

        // Generates the key and stores it in the Android Keystore.
        return keyGenerator.generateKey()
    }

    /**
     * The invalidated-key catch has to come before the general Exception catch, because the first
     * matching clause wins and it would otherwise yield 103.
     */
    override fun getComponent(): InitialisedCipher {
        return try {
            createCipher().apply {
                init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            }.let {
                InitialisedCipher(cipher = it, errorId = null)
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            deleteKey()
            InitialisedCipher(cipher = null, errorId = 102)
        } catch (e: Exception) {
            InitialisedCipher(cipher = null, errorId = 103)
        }
    }

    companion object {
        private const val ENC_DEC_KEY_ALIAS = "dalratia_secret_key_name"
        private const val ENC_DEC_KEY_ALGO = "AES/GCM/NoPadding"
        private const val ENC_DEC_KEY_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
        private const val ENC_DEC_KEY_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
        private const val ENC_DEC_KEY_SIZE = 256
        /**
         * The key allows both encryption and decryption, though getComponent only initialises
         * ENCRYPT_MODE.
         */
        private const val ENC_DEC_KEY_PURPOSES =
            (KeyProperties.PURPOSE_ENCRYPT or
                    KeyProperties.PURPOSE_DECRYPT)
    }
}

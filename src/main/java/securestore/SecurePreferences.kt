/*
 * Builds an encrypted SharedPreferences store: the Builder requires a key alias and supplies a
 * fixed file name, and createPreferences builds an AES256-GCM master key under that alias and
 * opens the file with it.
 */
package securestore

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Encrypted SharedPreferences with Android Keystore
 */
class SecurePreferences private constructor(
    private val context: Context,
    private val keyAlias: String,
    private val fileName: String
) {
    /**
     * Key names are encrypted with deterministic AES256-SIV, so a given name always maps to the
     * same stored entry, while values use AES256-GCM.
     */
    fun createPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(context, keyAlias)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    data class Builder(
        private val context: Context
    ) {
        private var keyAlias: String? = null
        private var fileName: String = "tre_pref_file"

        fun setKeyAlias(keyAlias: String) = apply {
            this.keyAlias = keyAlias
        }

        fun build(): SecurePreferences {
            // build throws IllegalArgumentException when setKeyAlias was never called; fileName
            // has no setter, so every instance uses the default file.
            val alias = requireNotNull(keyAlias) { "keyAlias is required!" }
            return SecurePreferences(context, alias, fileName)
        }
    }
}

package app.security

import javax.crypto.Cipher

/**
 * A cipher ready for use, or the id of the error that kept it from being initialised.
 */
data class InitialisedCipher(private val cipher: Cipher?, private val errorId: Int?){

    /**
     * Null when an error id is set; KeystoreCipherProvider sets exactly one of the two.
     */
    fun getCipher(): Cipher?{
        return cipher
    }
    fun getErrorId(): Int?{
        return errorId
    }

}

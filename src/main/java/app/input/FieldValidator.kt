/*
 * Validates user input: emails through Android's address pattern, numeric codes with a trailing
 * check digit, personal numbers (CNP) by length, start digit, birth date and weighted checksum,
 * and passwords as a strength code. The CNP checks are chained with &&, so the index-based helpers
 * only run after isThirteenDigits has passed. They rely on that order.
 */
package app.input

import android.util.Patterns

object FieldValidator {

    // Birth date digits of a CNP (indices 1 to 6)
    private fun firstSixChars(cnp: String): String {
        return cnp.slice(1..6)
    }

    private fun hasValidCnpStart(cnp: String): Boolean {
        // Valid CNP has invalid start using 0 or 9
        return cnp.first() != '0' && cnp.first() != '9'
    }

    private fun isThirteenDigits(cnp: String?): Boolean {
        return cnp != null && Regex("^[0-9]{13}").matches(cnp)
    }

    /**
     * Multiplies each of the first twelve digits by the key digit at the same index and takes the
     * sum modulo 11. A remainder under 10 must equal the last digit, and a remainder of 10
     * requires a last digit of 1. For example, a sum of 47 gives 3, so the number must end in 3.
     * It expects a string already checked by isThirteenDigits, because a non-digit would make
     * toInt throw.
     */
    private fun hasValidChecksum(cnpValue: String): Boolean {
        val controlKey = "279146358279"
        var controlSum = 0
        for (index in 0 until controlKey.length) {
            // aggregate digits * key value
            val cnpDigit: Int =
                cnpValue.substring(index, index + 1).toInt()
            val keyDigit: Int = controlKey.substring(index, index + 1).toInt()
            controlSum += cnpDigit * keyDigit
        }

        val controlDigit = controlSum % 11
        if (controlDigit < 10) {
            val lastCnpDigit =
                cnpValue.substring(cnpValue.length - 1).toInt()
            if (controlDigit == lastCnpDigit) return true
        }
        return if (controlDigit == 10) {
            val lastCnpDigit =
                cnpValue.substring(cnpValue.length - 1).toInt()
            lastCnpDigit == 1
        } else false
    }

    private fun hasValidBirthDate(cnp: String): Boolean {
        val birthDate = firstSixChars(cnp)
        return birthDate.parseDateInZone("yyMMdd") != null
    }

    fun isValidEmail(email: String?): Boolean {
        return if (email == null || email.isEmpty()) {
            false
        } else Patterns.EMAIL_ADDRESS.matcher(email)
            .matches()
    }

    fun isValidNumericCode(identifier: String): Boolean {
        if (!identifier.isNumeric() || identifier.length < 2 || identifier.length > 10) return false
        val key = 753217532
        var aux = identifier.toLong()
        val digitToCompare = aux % 10
        aux /= 10
        var controlSum: Long = 0
        var factorKey = key
        // The last digit is the check digit. The digits before it are walked from the right, and
        // each is multiplied by the key digit at the same position from the right. The nine key
        // digits cover the up to nine leading digits that the length limit allows.
        while (aux > 0) {
            val idDigit = aux % 10
            controlSum += idDigit * (factorKey % 10)
            factorKey /= 10
            aux /= 10
        }
        // Example: "19" gives a sum of 1*2 = 2, then 20 % 11 = 9, which matches the last digit 9.
        // A result of 10 is compared as 0.
        val controlDigit = controlSum * 10 % 11
        val controlValue = if (controlDigit.toInt() == 10) 0 else controlDigit
        return digitToCompare == controlValue.toLong()
    }

    /**
     * Foreign numbers must start with 9 and pass the checksum; no birth-date check is applied to
     * them.
     */
    fun isValidForeignCnp(cnp: String?): Boolean {
        return if (cnp == null) {
            false
        } else {
            isThirteenDigits(cnp) &&
                    cnp.startsWith("9") && hasValidChecksum(cnp)
        }
    }


    /**
     * 0 - upper case, lower case, digit and special character
     * 1 - no text
     * 2 - shorter than 8 characters
     * 3 - no upper case letter
     * 4 - upper case but no lower case letter
     * 5 - upper and lower case but no digit
     * 6 - upper and lower case and digit but no special character
     */
    fun getPasswordStrength(password: String?): Int {
        if (password == null || password.isEmpty()) return 1
        if (password.length < 8)
            return 2
        // Each nested loop only starts after a character of the previous class is found, so the
        // first missing class decides the result. For example, "abcdefgh" returns 3 and "Abcdefg1"
        // returns 6. Only the listed symbols count as special, so a space does not.
        for (numUpper in password.indices) {
            if (Character.isUpperCase(password[numUpper])) {
                for (numLower in password.indices) {
                    if (Character.isLowerCase(password[numLower])) {
                        for (numDigits in password.indices) {
                            if (Character.isDigit(password[numDigits])) {

                                for (specialChars in password.indices) {
                                    if ("!@#\$%^&*()_+\\-\\[\\]{};:'\",.<>?/\\\\|~`=".contains(
                                            password[specialChars]
                                        )
                                    ) {
                                        return 0
                                    }
                                }
                                return 6
                            }
                        }
                        return 5
                    }
                }
                return 4
            }
        }

        return 3
    }

    fun isValidPersonalNumber(number: String?): Boolean {
        if (number == null) return false
        // A number starting with 9 can only pass through the foreign path. Any other number also
        // needs a parseable birth date and a first digit other than 0.
        return isValidForeignCnp(number) || (
                isThirteenDigits(number) &&
                        hasValidBirthDate(
                            number
                        ) &&
                        hasValidCnpStart(
                            number
                        ) &&
                        hasValidChecksum(
                            number
                        ))
    }
}

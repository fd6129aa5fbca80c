/*
 * Holds a page URL and the script commands to run on it.
 */
package login.ui

data class LoginWebData(
    val url: String,
    val commands: List<String?>,
)

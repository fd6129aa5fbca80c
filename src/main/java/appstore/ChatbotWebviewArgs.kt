package appstore

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the chatbot's web view screen: the page to load under "url".
 */
data class ChatbotWebviewArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatbotWebviewArgs =
            ChatbotWebviewArgs(requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" })
    }
}

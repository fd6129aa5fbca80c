package chat

/**
 * Why the chatbot locked the user out; code is the flag string the chatbot service sends.
 */
enum class ChatLockoutFlag(val code: String) {
    ILLEGAL("illegal"),
    IMAGE("image"),
    LANGUAGE("language"),
    OUT_OF_TOPIC("out_of_topic"),
    ONLY_TIMER("only_timer")
}

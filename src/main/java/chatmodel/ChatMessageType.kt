package chatmodel

/**
 * Kind of a bot message: still typing (streamed answer), the final answer, a status line or an
 * error. Parcelled by constant name.
 */
enum class ChatMessageType {
    TYPING,
    END,
    STATUS,
    ERROR
}

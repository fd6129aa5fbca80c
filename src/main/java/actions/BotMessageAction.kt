package actions

/**
 * What the user did with a bot message. Parcelled by constant name.
 */
enum class BotMessageAction {
    RELOAD,
    COPY,
    LIKE,
    DISLIKE
}

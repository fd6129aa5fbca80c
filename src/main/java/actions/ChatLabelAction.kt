package actions

/**
 * What a chat label does when tapped. Parcelled by constant name.
 */
enum class ChatLabelAction {
    TAKE_PICTURE,
    USER_INPUT,
    BUTTON,
    MESSAGE
}

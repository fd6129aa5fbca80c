package actions

/**
 * Receives the clicks of the two buttons of ActionButtonsBinding (cancel: primary, confirm: secondary).
 */
interface ActionButtonsPresenter {
    fun onPrimaryClick()
    fun onSecondaryClick()
}

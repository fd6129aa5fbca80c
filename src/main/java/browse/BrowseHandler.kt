package browse

/**
 * Click handler of a quick-browse row; it gets the row's deep link string resource.
 */
interface BrowseHandler {
    fun onTitleClicked(titleRes: Int)
}

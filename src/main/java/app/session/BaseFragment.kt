package app.session

/**
 * The account screens' name for the data-bound base whose view model comes from the object graph.
 */
typealias BaseFragment<VM, B> = base.BaseFragment<VM, B>

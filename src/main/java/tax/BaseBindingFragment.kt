package tax

/**
 * The portfolio screen's name for the data-bound base whose view model comes from the object graph.
 */
typealias BaseBindingFragment<VM, B> = base.BaseFragment<VM, B>

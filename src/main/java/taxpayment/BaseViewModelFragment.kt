package taxpayment

/**
 * The passport payment screen's name for the data-bound base whose view model comes from the object graph.
 */
typealias BaseViewModelFragment<VM, B> = base.BaseFragment<VM, B>

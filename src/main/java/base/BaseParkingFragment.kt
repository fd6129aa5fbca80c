package base

/**
 * The public parking screen's name for the data-bound base whose view model comes from the object graph.
 */
typealias BaseParkingFragment<VM, B> = base.BaseFragment<VM, B>

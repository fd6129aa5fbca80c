package pad

/**
 * The PAD insurance web screen's name for the data-bound base whose view model comes from the object graph.
 */
typealias PadFragmentBase<VM, B> = base.BaseFragment<VM, B>

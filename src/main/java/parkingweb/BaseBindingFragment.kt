package parkingweb

/**
 * The parking screen's name for the data-bound base with the handleEvent hook.
 */
typealias BaseBindingFragment<VM, B> = app.base.BaseFragment<VM, B>

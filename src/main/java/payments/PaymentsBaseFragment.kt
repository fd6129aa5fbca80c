package payments

/**
 * The payment-type list's name for the data-bound base whose view model comes from the object graph.
 */
typealias PaymentsBaseFragment<VM, B> = base.BaseFragment<VM, B>

package chatbot

/**
 * The legal data screen's name for the data-bound base whose view model comes from the object graph.
 */
typealias ChatbotBaseFragment<VM, B> = base.BaseFragment<VM, B>

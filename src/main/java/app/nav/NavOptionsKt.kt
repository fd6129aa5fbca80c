/*
 * Runs the lambda on a fresh NavOptionsBuilder and returns the options it builds.
 */
package app.nav

fun navOptions(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions {
    val b = NavOptionsBuilder()
    optionsBuilder(b)
    return b.build()
}

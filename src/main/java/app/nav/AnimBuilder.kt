package app.nav

/** Animation resource ids for NavOptionsBuilder.anim; -1 leaves an animation unset. */
class AnimBuilder {
    var enterAnim = -1
    var exitAnim = -1
    var popEnterAnim = -1
    var popExitAnim = -1
}

/*
 * Holds navigation options: launch flags, a pop-up-to target and four animation resources. They
 * are built directly, through the nested Builder, or from a route whose id is derived by hashing.
 * The route-based constructor fills popUpToId from the route and also keeps the route string,
 * which then takes part in equality and hashing. The Builder keeps an id target and a route target
 * mutually exclusive and picks the constructor by which of the two is set.
 */
package app.nav

class NavOptions(
    val singleTop: Boolean,
    val restoreState: Boolean,
    val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int
) {
    /**
     * Only the route constructor sets this, so options from the primary constructor keep null
     * here.
     */
    private var popUpToRoute: String? = null

    // The destination id for a route is the hash of its full route string.
    constructor(
        singleTop: Boolean,
        restoreState: Boolean,
        popUpToRoute: String,
        popUpToInclusive: Boolean,
        popUpToSaveState: Boolean,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int
    ) : this(
        singleTop,
        restoreState,
        Destination.routeOf(popUpToRoute).hashCode(),
        popUpToInclusive,
        popUpToSaveState,
        enterAnim,
        exitAnim,
        popEnterAnim,
        popExitAnim
    ) {
        this.popUpToRoute = popUpToRoute
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as NavOptions

        if (singleTop != other.singleTop) return false
        if (restoreState != other.restoreState) return false
        if (popUpToId != other.popUpToId) return false
        // Because the route is compared too, options made from a route never equal options made
        // directly with the same numeric id.
        if (popUpToRoute != other.popUpToRoute) return false
        if (popUpToInclusive != other.popUpToInclusive) return false
        if (popUpToSaveState != other.popUpToSaveState) return false
        if (enterAnim != other.enterAnim) return false
        if (exitAnim != other.exitAnim) return false
        if (popEnterAnim != other.popEnterAnim) return false
        if (popExitAnim != other.popExitAnim) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, using the 31 multiplier. For example,
        // singleTop true and restoreState false give 1, then 31 * 1 + 0 = 31, before popUpToId is
        // added.
        var result = if (singleTop) 1 else 0
        result = 31 * result + (if (restoreState) 1 else 0)
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + (if (popUpToInclusive) 1 else 0)
        result = 31 * result + (if (popUpToSaveState) 1 else 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    class Builder {
        private var singleTop = false
        private var restoreState = false
        /**
         * -1 is the default for the id target and for each animation when no setter is called.
         */
        private var popUpToId = -1
        private var popUpToRoute: String? = null
        private var popUpToInclusive = false
        private var popUpToSaveState = false
        private var enterAnim = -1
        private var exitAnim = -1
        private var popEnterAnim = -1
        private var popExitAnim = -1

        fun setSingleTop(singleTop: Boolean): Builder {
            this.singleTop = singleTop
            return this
        }

        fun setRestoreState(restoreState: Boolean): Builder {
            this.restoreState = restoreState
            return this
        }

        fun setPopUpToId(popUpToId: Int, popUpToInclusive: Boolean, popUpToSaveState: Boolean = false): Builder {
            this.popUpToId = popUpToId
            // Setting an id target clears any route target, and setPopUpToRoute does the reverse,
            // so the last of these calls decides which target build uses.
            this.popUpToRoute = null
            this.popUpToInclusive = popUpToInclusive
            this.popUpToSaveState = popUpToSaveState
            return this
        }

        fun setPopUpToRoute(popUpToRoute: String, popUpToInclusive: Boolean, popUpToSaveState: Boolean): Builder {
            this.popUpToRoute = popUpToRoute
            this.popUpToId = -1
            this.popUpToInclusive = popUpToInclusive
            this.popUpToSaveState = popUpToSaveState
            return this
        }

        fun setEnterAnim(enterAnim: Int): Builder {
            this.enterAnim = enterAnim
            return this
        }

        fun setExitAnim(exitAnim: Int): Builder {
            this.exitAnim = exitAnim
            return this
        }

        fun setPopEnterAnim(popEnterAnim: Int): Builder {
            this.popEnterAnim = popEnterAnim
            return this
        }

        fun setPopExitAnim(popExitAnim: Int): Builder {
            this.popExitAnim = popExitAnim
            return this
        }

        fun build(): NavOptions {
            return if (popUpToRoute != null) {
                // A set route always wins here. Its stored popUpToId of -1 is replaced by the hash
                // computed in the route constructor.
                NavOptions(singleTop, restoreState, popUpToRoute!!, popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim)
            } else {
                NavOptions(singleTop, restoreState, popUpToId, popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }
        }
    }
}

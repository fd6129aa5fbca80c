package app.nav

/** Navigation destinations named by route. */
object Destination {
    /** The full route string of [route], whose hash is the destination id. */
    fun routeOf(route: String?): String = "android-app://androidx.navigation/" + (route ?: "")
}

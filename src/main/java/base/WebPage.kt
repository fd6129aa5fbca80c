package base

/**
 * A web page to open with the scripts to run on it: homeScripts on the portal's home page,
 * defaultScripts on every other page.
 */
data class WebPage(val url: String, val homeScripts: List<String>, val defaultScripts: List<String>)

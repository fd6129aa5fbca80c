package app.tax2

/**
 * The documents of a past payment that can be downloaded; code is the tipDocument the service
 * takes.
 */
enum class DocumentType(val code: String) {
    PROOF("chitanta"),
    NOTICE("pv")
}

package app.network

/**
 * How long the logging collector keeps captured calls (passed to [StorageConfig]).
 */
enum class RetentionPeriod {
    ONE_HOUR
}

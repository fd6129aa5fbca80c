/*
 * Holds a context, an enabled flag and a retention period.
 */
package app.network

import android.content.Context

class StorageConfig(
    context: Context,
    private val enabled: Boolean,
    retentionPeriod: RetentionPeriod
)

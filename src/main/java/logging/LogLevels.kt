/*
 * Converts a java.util.logging record's level to an android.util.Log priority.
 */
package logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

/** Maps java.util.logging levels to android.util.Log priorities. */
object LogLevels {
    /**
     * Any level above INFO becomes WARN, exactly INFO stays INFO, and anything lower is DEBUG. For
     * example, WARNING (900) is above INFO (800), so it gives WARN.
     */
    fun levelOf(record: LogRecord): Int = when {
        record.level.intValue() > Level.INFO.intValue() -> Log.WARN
        record.level.intValue() == Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }
}

/*
 * Forwards every java.util.logging record to AppLogger with a level from LogLevels; close and
 * flush do nothing.
 */
package logging

import java.util.logging.Handler
import java.util.logging.LogRecord

object LogHandler : Handler() {
    override fun close() {

    }

    override fun flush() {

    }

    override fun publish(record: LogRecord) {
        AppLogger.log(record.getLoggerName(), LogLevels.levelOf(record), record.getMessage(), record.getThrown())
    }
}

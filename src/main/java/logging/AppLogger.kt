package logging

import android.util.Log

/** Writes log lines to android.util.Log, tagged with the logger name. */
object AppLogger {
    fun log(loggerName: String?, level: Int, message: String?, thrown: Throwable?) {
        val text = if (thrown != null) message + "\n" + Log.getStackTraceString(thrown) else message
        Log.println(level, loggerName ?: "App", text ?: "")
    }
}

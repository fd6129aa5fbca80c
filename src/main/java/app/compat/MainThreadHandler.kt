/*
 * Builds a Handler on the main looper, asynchronous when asked, and wraps it in a main-thread
 * dispatcher exposed as instance.
 */
package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val instance: SealedBase? = runCatching {
        MainThreadDispatcher(
            createMainHandler(Looper.getMainLooper(), true)
        )
    }.getOrNull()

    // Builds an async handler via reflection where available, else a plain one.
    @JvmStatic
    fun createMainHandler(mainLooper: Looper, isAsync: Boolean): Handler {
        if (!isAsync) return Handler(mainLooper)

        // From API 28 the static createAsync is looked up and invoked reflectively; below that the
        // three-argument constructor with an async flag is tried, falling back to a synchronous
        // handler if that constructor is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, mainLooper) as Handler
        }
        return try {
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                )
                .newInstance(mainLooper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(mainLooper)
        }
    }
}

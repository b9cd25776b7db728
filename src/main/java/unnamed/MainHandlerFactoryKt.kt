/*
 * Builds Handlers for a Looper and, from the main looper, a coroutine dispatcher. createHandler
 * returns a plain Handler unless async is requested. In that case it calls Handler.createAsync on
 * API 28 and above, and below that it uses the (Looper, Callback, Boolean) constructor found by
 * reflection, falling back to a plain Handler when that constructor is absent. mainDispatcher is
 * null if creation throws.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerContext

@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createHandler(looper: Looper, async: Boolean): Handler = when {
    !async -> Handler(looper)
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    else -> {
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            null
        }
        constructor?.newInstance(looper, null, true) ?: Handler(looper)
    }
}



@Volatile
private var choreographer: Choreographer? = null

@JvmField
val mainDispatcher: MainHandlerDispatcher? =
    runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

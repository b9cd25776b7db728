package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide "session changed" signal: RedirectInterceptor reports through [onChanged] that the
 * session ended (refresh failed, forced-logout codes); BaseActivity collects [authState] and signs
 * the user out. One instance for the app (a Koin single).
 */
class AuthStateProvider : AuthChangeListener {

    private val events = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val authState: SharedFlow<Unit> = events.asSharedFlow()

    override fun onChanged() {
        events.tryEmit(Unit)
    }
}

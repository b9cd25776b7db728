package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * State shared by the host activities: the vertical whose profile must be shown (from a push
 * message or a backend answer, see RedirectInterceptor). HostActivity collects [verticalFlow] and
 * opens or refreshes the profile menu. One instance for the app (a Koin single).
 */
class HostViewModel : ProfileCheckListener {

    private val verticals = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun setVertical(vertical: String) {
        verticals.tryEmit(vertical)
    }

    fun verticalFlow(): Flow<String> = verticals.asSharedFlow()

    override fun check(vertical: String) = setVertical(vertical)
}

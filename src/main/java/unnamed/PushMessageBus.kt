/*
 * Broadcasts push messages to whoever is collecting at that moment, with nothing replayed to later
 * collectors; publish never suspends.
 */
package unnamed

import ae.velvolix.fcm.PushMessage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PushMessageBus {
    val messages: SharedFlow<PushMessage> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    fun publish(message: PushMessage) {
        // The cast is valid because messages holds the MutableSharedFlow built above.
        val emitted = (messages as MutableSharedFlow<PushMessage>).tryEmit(message)
        // With DROP_OLDEST, tryEmit evicts the oldest buffered message instead of failing.
        check(emitted) { "check the flow setup!" }
    }
}

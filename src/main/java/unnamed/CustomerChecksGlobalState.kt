package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide flag that the host has confirmed the customer checks of the current P2P authorization
 * (one instance, shared through Koin by the host and guest authorization screens).
 */
class CustomerChecksGlobalState {

    private val confirmed = MutableStateFlow(false)

    /** The current flag; collectors see each change. */
    val state: StateFlow<Boolean>
        get() = confirmed

    fun setState(value: Boolean) {
        confirmed.value = value
    }
}

/*
 * Base view model for the P2P authorization screens that combines two sources of authorization
 * state: a cold flow that polls the API every 5 seconds while the device is connected, and a
 * shared flow fed by one-off loads and submitted user actions. mergedState merges both and drops
 * repeats, so screens collect a single stream. itemId is shared state: the poller and load()
 * overwrite it from each fetched state, and createRequest() reads it. Subclasses must supply api,
 * logger and userProvider before any flow or request is used.
 */
package ae.velvolix.p2p.authorization

import ae.velvolix.base.BaseViewModel
import ae.velvolix.p2p.model.P2PAuthorizationState
import ae.velvolix.p2p.model.P2PAuthorizationStateResponse
import ae.velvolix.utils.executeApiCall
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import org.koin.core.context.GlobalContext
import kotlin.reflect.KFunction1
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import retrofit2.Call
import unnamed.ApiResult
import unnamed.Timber
import unnamed.NetworkUtils
import unnamed.UaePassApi
import unnamed.UserActionRequest
import unnamed.UserProvider

abstract class BaseAuthorizationVM(savedState: SavedStateHandle) : BaseViewModel() {

    /**
     * State passed in the arguments under "model_item"; null when the screen opens without one.
     */
    private val initialState: P2PAuthorizationState? = savedState["model_item"]
    /**
     * Stays -1 when there is no saved state and no fetch has succeeded yet, so an early
     * createRequest() carries -1.
     */
    private var itemId: Long = initialState?.manualAuthorizationId ?: -1

    /** The application context (from Koin), for the connectivity check of the polling loop. */
    private val context: Context by lazy { GlobalContext.get().get<Context>() }

    abstract val api: UaePassApi
    abstract val logger: Timber.LogTree
    abstract val userProvider: UserProvider

    /**
     * replay = 1 hands the last loaded or submitted state to a collector that subscribes later;
     * the extra slot buffers one more emit.
     */
    private val stateFlow = MutableSharedFlow<P2PAuthorizationState>(
        replay = 1,
        extraBufferCapacity = 1
    )

    // Polls the authorization state every 5 seconds while the network is available
    private val autoStateFlow = flow {
        // With no saved state the loading flag stays up until the first poll; with one, it is
        // shown at once and the first fetch waits 5 seconds.
        if (initialState == null) {
            isLoading.value = true
        } else {
            emit(initialState)
            delay(5000L)
        }
        // Connectivity is checked before each fetch, and the first offline check ends this flow
        // for that collection. The flow is cold, so each collector of mergedState runs its own
        // loop.
        while (NetworkUtils.isConnected(context)) {
            val result = api.fetchAuthorizationState(customerLogin).executeApiCall()
            if (result is ApiResult.Success) {
                val state = result.value.data
                if (state != null) {
                    itemId = state.manualAuthorizationId
                    emit(state)
                }
            } else {
                logger.error("periodic polling failed: " + result.message())
            }
            // Cleared after the first round whether the fetch succeeded or failed.
            if (isLoading.value == true) {
                isLoading.value = false
            }
            delay(5000L)
        }
        // Reached when the loop never ran, for example offline at start, so the flag does not stay
        // up.
        if (isLoading.value == true) {
            isLoading.value = false
        }
    }

    /**
     * Drops a state equal to the one just emitted, such as a poll returning what load() already
     * pushed.
     */
    val mergedState: Flow<P2PAuthorizationState> = merge(autoStateFlow, stateFlow).distinctUntilChanged()

    /**
     * Reads the provider on each access and throws IllegalStateException when there is no user or
     * login.
     */
    val customerLogin: String
        get() = userProvider()?.customer?.login ?: error("login is null")

    /**
     * Fetches the current state once and shows it at once instead of waiting for the polling loop;
     * a failed fetch is only logged, the polling loop keeps trying.
     */
    fun load(): Job = launch {
        val result = api.fetchAuthorizationState(customerLogin).executeApiCall()
        if (result is ApiResult.Success) {
            val state = result.value.data
            if (state != null) {
                itemId = state.manualAuthorizationId
                stateFlow.emit(state)
            }
        } else {
            logger.error("loading the authorization state failed: " + result.message())
        }
    }

    fun createRequest(): UserActionRequest {
        return UserActionRequest(itemId, customerLogin)
    }

    /**
     * The returned state is pushed at once, so the screen updates without waiting for the next
     * poll; null data throws.
     */
    suspend fun submitUserAction(call: KFunction1<UserActionRequest, Call<P2PAuthorizationStateResponse>>, request: UserActionRequest) {
        val response = executeCall(call(request))
        val state = response.data ?: error("state is null")
        stateFlow.emit(state)
    }

}

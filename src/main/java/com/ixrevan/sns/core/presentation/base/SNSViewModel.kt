/*
 * Base view model for SDK screens. It waits for the SDK state to appear, loads strings and config
 * in parallel, then marks itself prepared and calls onPrepared. Screen state of type T lives in a
 * replaying shared flow. Updates queued through updateState are applied one at a time by a single
 * coroutine that waits for preparation, while updateStateImmediately writes at once. A separate
 * internal state holds the progress, logo and prepared flags. One-shot UI actions (error, cancel,
 * links, finish) travel as events through a channel, each sent from its own coroutine.
 */
package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.log.Logger
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.CoreServices
import com.ixrevan.sns.core.common.collectLatestIn
import com.ixrevan.sns.core.common.updateState
import com.ixrevan.sns.core.data.model.Config
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSError
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

abstract class SNSViewModel<T : SNSViewModel.SNSViewModelState>(
    private val commonRepository: CommonRepository,
    private val dataRepository: DynamicData
) : ViewModel() {

    private companion object {
        /**
         * Bounds the wait for the SDK state in prepare and each wait in awaitViewModelPrepared, in
         * milliseconds.
         */
        @Deprecated("Remove all timeouts")
        const val DEFAULT_TIMEOUT: Long = 25000
    }

    interface SNSViewModelEvent
    interface SNSViewModelState
    data class ErrorEvent(val throwable: Throwable) : SNSViewModelEvent
    data class CancelEvent(val result: SNSCompletionResult) : SNSViewModelEvent
    data class ShowDocumentEvent(val document: Document) : SNSViewModelEvent
    object ShowSupportEvent : SNSViewModelEvent
    data class OpenUrlEvent(val uri: String) : SNSViewModelEvent
    data class FinishEvent(val payload: Any? = null) : SNSViewModelEvent

    /**
     * Null until prepare has loaded it; getStringImmediately returns null while it is unset.
     */
    private var _strings: DynamicData.Strings? = null
    /**
     * Set once in prepare, then replaced by each value from observeConfig, so it can change after
     * preparation.
     */
    var config: Config? = null
        private set

    private val _events = Channel<SNSViewModelEvent>()
    /**
     * Each event is received once, by one collector. An event stays in the channel until a
     * collector takes it: with no collector, fireEvent's send stays suspended until one collects.
     */
    val events: Flow<SNSViewModelEvent> = _events.receiveAsFlow()
        .flowOn(Dispatchers.Main)

    data class SNSBaseViewModelState(
        val showProgress: Boolean = false,
        val hideLogo: Boolean = false,
        val isPrepared: Boolean = false,
        val poweredByText: CharSequence? = null,
        val progressText: CharSequence? = null,
    )

    private val _internalViewState = MutableStateFlow(SNSBaseViewModelState())
    val internalViewState: StateFlow<SNSBaseViewModelState> = _internalViewState.asStateFlow()

    /**
     * The unbounded buffer means trySend in updateState never fails for lack of room. It fails
     * only after onCleared closes the channel, and the update is then dropped.
     */
    private val updateStateQueue = Channel<suspend (T) -> T>(Int.MAX_VALUE)

    /**
     * With replay = 1, replayCache holds the latest state, which currentState and the queue
     * consumer read. It is empty until the default state or a first update is emitted.
     */
    private val _viewState = MutableSharedFlow<T>(replay = 1)

    /**
     * Equal consecutive states are dropped. Upstream is shared only while someone subscribes, and
     * the last state is replayed to new subscribers.
     */
    open val viewState: SharedFlow<T> = _viewState
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * prepare starts from the base initializer, before subclass property initializers have run.
     */
    init { prepare() }

    /**
     * Only debug builds throw; otherwise it does nothing.
     */
    private fun assertStateNotNull(state: T?) {
        if (state == null && CoreServices.isDebug) throw IllegalStateException("Before updating state provide default state for ${logTag(this)} by overriding getDefaultState()")
    }

    private fun prepare() {
        // Logs anything that escapes the launched block and reports it as an ErrorEvent.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            Logger.d(logTag(this@SNSViewModel), "prepare error: $e")
            throwError(e)
        }) {
            try {
                // Waits for the first non-null SDK state. A null result means DEFAULT_TIMEOUT
                // passed and ends the flow with an abnormal CancelEvent.
                val sdkState = withTimeoutOrNull(DEFAULT_TIMEOUT) {
                    commonRepository.observeSdkState().first { sdkState ->
                        Logger.i(logTag(this@withTimeoutOrNull), "sdkState: $sdkState")
                        sdkState != null
                    }
                }
                if (sdkState == null) {
                    onCancel(SNSCompletionResult.AbnormalTermination(Exception("SDK init timeout exception")))
                    return@launch
                }
                // Both loads start before either is awaited, so they run concurrently. A failure
                // surfaces at its await and reaches the catch below.
                val stringsRequest = async { dataRepository.getStrings() }
                val configRequest = async { dataRepository.getConfig() }

                _strings = stringsRequest.await()
                config = configRequest.await()

                // The default is emitted only when no state is cached yet, so an earlier
                // updateStateImmediately value is kept.
                if (_viewState.replayCache.firstOrNull() == null) getDefaultState()?.let { _viewState.emit(it) }
                // Setting isPrepared releases awaitViewModelPrepared. The labels below are read
                // after this point because getString waits on that flag.
                _internalViewState.updateState { copy(isPrepared = true) }
                _internalViewState.value = _internalViewState.value.copy(
                    poweredByText = getString("sns_general_poweredBy"),
                    progressText = getString("sns_general_progress_text")
                )

                // Runs in its own coroutine on Main, so the logo lookup below does not wait for
                // onPrepared to return.
                viewModelScope.launch(Dispatchers.Main) { onPrepared() }

                try {
                    var hideLogo = false
                    // "minimalisticUi" splits into one key, so the loop runs zero times and the
                    // value is read straight from settings. A path "a/b" would first descend into
                    // settings["a"], then read "b". A missing or non-Boolean value leaves hideLogo
                    // false.
                    val settings = commonRepository.getSettings()
                    if (settings != null) {
                        // The key is a '/'-separated path through nested maps
                        val keys = "minimalisticUi".split('/')
                        var node: Map<String, Any?>? = settings
                        for (index in 0 until keys.size - 1) {
                            @Suppress("UNCHECKED_CAST")
                            node = node?.get(keys[index]) as? Map<String, Any?>
                            if (node == null) break
                        }
                        (node?.get(keys.last()) as? Boolean)?.let { hideLogo = it }
                    }
                    _internalViewState.updateState { copy(hideLogo = hideLogo) }
                } catch (e: Exception) {
                    // Any failure while reading settings falls back to showing the logo.
                    _internalViewState.updateState { copy(hideLogo = false) }
                }
            } catch (e: Throwable) {
                throwError(e)
            }
        }

        dataRepository.observeConfig().collectLatestIn(viewModelScope) { config = it.value }

        // This is the single consumer of the queue. Updates run strictly in send order, each on
        // the state left by the previous one. If preparation does not finish within
        // DEFAULT_TIMEOUT, that update is skipped. The loop ends when onCleared closes the queue.
        viewModelScope.launch {
            for (update in updateStateQueue) {
                if (awaitViewModelPrepared()) {
                    // Falls back to the default state when nothing has been emitted yet.
                    val currentState = _viewState.replayCache.firstOrNull() ?: getDefaultState()
                    assertStateNotNull(currentState)
                    currentState?.let {
                        update.invoke(it).also { newState ->
                            Logger.v(logTag(this@SNSViewModel), "New state: $newState")
                            _viewState.emit(newState)
                        }
                    }
                }
            }
        }
    }

    /**
     * True once isPrepared is set; false if it is not set within DEFAULT_TIMEOUT.
     */
    suspend fun awaitViewModelPrepared() =
        withTimeoutOrNull(DEFAULT_TIMEOUT) { _internalViewState.first { it.isPrepared } } != null

    suspend fun getString(id: String?): String? {
        // Debug builds throw here. Otherwise a warning is logged, and the lookup goes through
        // getStrings, which supplies a new DynamicData.Strings() when none are loaded.
        if (!awaitViewModelPrepared() || _strings == null) {
            if (CoreServices.isDebug) throw IllegalStateException("Calling getString() before onPrepared() called")
            Logger.w(logTag(this), "Calling getString() before onPrepared() called")
        }
        return id?.let { getStrings().get(it) }
    }

    fun getStrings(): DynamicData.Strings = _strings ?: run {
        if (CoreServices.isDebug) throw IllegalStateException("Accessing strings before onPrepared()")
        Logger.w(logTag(this), "Accessing strings before onPrepared()")
        DynamicData.Strings()
    }

    public override fun onCleared() {
        super.onCleared()
        // Closing the queue ends the consumer loop, and later trySend calls fail.
        updateStateQueue.close()
    }

    open fun onLoad() {}
    open fun onPrepared() {}

    /**
     * Network and HTTP errors retry by calling onLoad again. Unknown errors end the flow with an
     * abnormal CancelEvent.
     */
    open fun onHandleError(error: SNSError) {
        Logger.i(logTag(this), "Handle error: $error")
        when (error) {
            is SNSError.Network -> onLoad()
            is SNSError.HttpError -> onLoad()
            is SNSError.UnknownError -> onCancel(SNSCompletionResult.AbnormalTermination(error.exception))
        }
    }

    open fun onBackClicked() {
        finish()
    }

    fun shouldHideLogo(): Boolean {
        return internalViewState.value.hideLogo
    }

    fun shouldShowProgress(): Boolean {
        return internalViewState.value.showProgress
    }

    fun showProgress(show: Boolean) {
        _internalViewState.updateState { copy(showProgress = show) }
    }

    private fun onCancel(result: SNSCompletionResult) {
        Logger.i(logTag(this), "Completion the SDK with result - $result")
        fireEvent(CancelEvent(result))
    }

    /**
     * The literal "support" fires ShowSupportEvent; any other string is passed on as a URL.
     */
    fun onLinkClicked(url: String) {
        try {
            Logger.i(logTag(this), "An user has clicked on $url")
            when (url) {
                "support" -> fireEvent(ShowSupportEvent)
                else -> fireEvent(OpenUrlEvent(url))
            }
        } catch (e: Exception) {
            Logger.e(logTag(this), "onLinkClicked", e)
        }
    }

    /**
     * Returns at once. The update runs later on the queue consumer after preparation, so reading
     * currentState right afterwards may still give the old value.
     */
    fun updateState(update: suspend T.() -> T) {
        updateStateQueue.trySend(update)
    }

    /**
     * Bypasses the queue and applies the change synchronously to the latest state, so it can land
     * between queued updates.
     */
    fun updateStateImmediately(update: T.() -> T) {
        val state = currentState()
        assertStateNotNull(state)
        _viewState.tryEmit(update.invoke(state))
    }

    @Suppress("UNCHECKED_CAST")
    fun currentState(): T = (_viewState.replayCache.firstOrNull() ?: getDefaultState()) as T

    open fun getDefaultState(): T? = null

    fun finish(payload: Any? = null) = fireEvent(FinishEvent(payload))

    /**
     * Each event is sent from a new coroutine, so callers never suspend. The returned Job
     * completes once a collector has taken the event.
     */
    fun fireEvent(event: SNSViewModelEvent) = viewModelScope.launch {
        Logger.d(logTag(this@SNSViewModel), "fireEvent: $event")
        _events.send(event)
    }

    fun throwError(throwable: Throwable) = fireEvent(ErrorEvent(throwable))

    /**
     * Does not wait for preparation. Returns null for a null id or before strings are loaded.
     */
    fun getStringImmediately(id: String?): String? = id?.let {
        _strings?.get(id)
    }

}

package com.ixrevan.sns.videoident.presentation

import com.ixrevan.log.Logger
import com.ixrevan.log.LoggerType
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.VideoIdentLog
import com.ixrevan.sns.internal.videoident.videoident.chat.SNSVideoChatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SNSVideoIdentViewModel : SNSViewModel<SNSViewState>() {

    private val videoChatAdapter: SNSVideoChatAdapter
    private val videoIdentScope: CoroutineScope
    private var onClose: ((Boolean) -> Unit)? = null
    private var onCancelPhoneVerification: (() -> Unit)? = null
    private var exitingWithBackPress = false

    fun onBackPressed(): Boolean {
        VideoIdentLog.i("SNSVideoIdent", "onBackPressed")

        videoIdentScope.cancel()

        // A second back press returns here without disconnecting or calling onClose again. The
        // flag also makes later ConnectionLost and Error callbacks return early.
        if (exitingWithBackPress) return true
        this.exitingWithBackPress = true
        // The flag is set before disconnect(), so callbacks caused by the disconnect are ignored
        // rather than switching the screen to a lost or error state.
        videoChatAdapter.state?.let {
            if (it.isConnected) {
                updateState { onBackPressed2(it) }
                videoChatAdapter.disconnect()
            }
        }
        // Runs on every first back press, even when no chat is connected.
        onClose?.invoke(false)
        return true
    }

    fun handleVideoChatState(state: SNSVideoChatState): Boolean {
        VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: $state, exitingWithBackPress=$exitingWithBackPress")

        // Every new chat state cancels the pending disconnect timeout; ConnectionLost schedules it
        // again.
        cancelDisconnectTimeoutJob()

        when (state) {
            is SNSVideoChatState.Connecting -> {
                operatorName = null
                finishOnDisconnect = false

                // reconnected within one screen: restore the previous state
                val currentViewState = currentState()
                if (currentViewState.isReconnecting && (currentViewState is SNSViewState.StateWithVideo) && currentViewState.previousState != null) {
                    VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: restoring to previous state ${currentViewState.previousState}")
                    updateState { currentViewState }
                    // Returning here skips the preview reload and onConnectedToRoom().
                    return true
                }

                // isChatRunning is set on Connected and cleared on Error. A fresh start loads the
                // preview; a repeat connection waits for an operator.
                if (!isChatRunning) {
                    updateState { previewStateLoading() }
                    onConnectedToRoom()
                } else {
                    updateState { waitingForOperatorState() }
                }
            }

            is SNSVideoChatState.Connected -> {
                isChatRunning = true
                val currentViewState = viewState.replayCache.firstOrNull()
                // Leaves a shown preview image in place instead of switching to the call view.
                if (currentViewState?.let { (it is SNSViewState.StateWithVideo) && it.previewImage != null } == true) {
                    VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: skipping view update")
                } else {
                    updateState { videoCallState() }
                }
            }

            is SNSVideoChatState.ConnectionLost -> {
                operatorName = null
                if (exitingWithBackPress) return true
                updateState { connectionLostState() }
                scheduleDisconnectTimeout()
            }

            is SNSVideoChatState.Error -> {
                isChatRunning = false

                VideoIdentLog.i("SNSVideoIdent", "handleVideoChatState: finishOnDisconnect=$finishOnDisconnect, error=${state.error}")
                // Invoked on every Error, before the exit checks.
                onCancelPhoneVerification?.invoke()

                if (exitingWithBackPress) return true
                if (finishOnDisconnect) {
                    updateState { handleOnError() }
                    onClose?.invoke(true)
                    return true
                }
                // An error state already shown is kept.
                if (currentState().isError) return true
                if (state.error != null) updateState { connectionLostCallAgainState() }
                else updateState { previewState(true) }
            }

            is SNSVideoChatState.Reconnecting -> {
                Logger.forTypes(LoggerType.KIBANA).w("SNSVideoIdent", "reconnecting", state.error)

                (currentState() as? SNSViewState.StateWithVideo)?.let { previousState ->
                    updateState { SNSViewState.StateWithVideo.reconnecting(operatorName, previousState, exitConfirmationDialog()) }
                }
            }

            else -> {
                // False only for chat states not handled above.
                return false
            }
        }
        return true
    }
}

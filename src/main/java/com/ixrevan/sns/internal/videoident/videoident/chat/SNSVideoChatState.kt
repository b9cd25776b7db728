package com.ixrevan.sns.internal.videoident.videoident.chat

import androidx.annotation.Keep

@Keep
abstract class SNSVideoChatState {

    /**
     * Every state except Connecting, Disconnected and Error counts as connected, including new subtypes.
     */
    val isConnected: Boolean
        get() = this !is Connecting && this !is Disconnected && this !is Error

    /**
     * Joining the call's room.
     */
    object Connecting : SNSVideoChatState()

    /**
     * In the room; the operator may not have joined yet.
     */
    data class Connected(
        private val operatorJoined: Boolean,
        val isRemoteVideoActive: Boolean,
    ) : SNSVideoChatState() {
        fun hasOperator(): Boolean = operatorJoined
    }

    /**
     * The connection dropped and is not being restored.
     */
    object ConnectionLost : SNSVideoChatState()

    /**
     * The connection dropped and is being restored.
     */
    data class Reconnecting(val error: Throwable?) : SNSVideoChatState()

    /**
     * The call ended; error is null when it ended normally.
     */
    data class Error(val error: Throwable?) : SNSVideoChatState()

    object Disconnected : SNSVideoChatState()
}

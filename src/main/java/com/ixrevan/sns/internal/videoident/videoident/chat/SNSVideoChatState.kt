package com.ixrevan.sns.internal.videoident.videoident.chat

import androidx.annotation.Keep
import unnamed.Connecting
import unnamed.Disconnected

@Keep
abstract class SNSVideoChatState {

    /**
     * Every state except Connecting and Disconnected counts as connected, including new subtypes.
     */
    val isConnected: Boolean
        get() = this !is Connecting && this !is Disconnected
}

package com.ixrevan.sns.videoident.presentation

import android.text.format.DateUtils
import com.ixrevan.sns.core.presentation.base.SNSViewModel

// What of this piece of SNSVideoIdentViewModel differs from the class in SNSVideoIdentViewModel.kt,
// which keeps its own; the rest of the piece now stands there. Out of the build (left-out.txt).
class SNSVideoIdentViewModel : SNSViewModel<SNSViewState>() {

    private val videoChatAdapter = SNSVideoChatAdapter()

    /**
     * The last queue wait time reported by the server, in seconds. It starts at 0.
     */
    private var waitTimeSec: Long = 0

    companion object {

        /**
         * 5 seconds, i.e. 5000 ms.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT = 5 * DateUtils.SECOND_IN_MILLIS

    }
}

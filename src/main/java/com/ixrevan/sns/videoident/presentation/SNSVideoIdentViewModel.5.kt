package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.videoident.logD
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// What of this piece of SNSVideoIdentViewModel differs from the class in SNSVideoIdentViewModel.kt,
// which keeps its own; the rest of the piece now stands there. Out of the build (left-out.txt).
internal class SNSVideoIdentViewModel(
        sdk: SNSSdkState,
        initialState: State,
        private val waitForStatusUpdateTimeout: Long,
) : SNSViewModel<SNSViewState>(sdk, initialState) {

    /**
     * SupervisorJob keeps one failing timer or task from cancelling its siblings. Any uncaught
     * exception in this scope is logged and then treated as terminating.
     */
    private val videoIdentScope = CoroutineScope(
        SupervisorJob()
                + Dispatchers.Default
                + CoroutineExceptionHandler { coroutineContext, throwable ->
            logD("SNSVideoIdent", "Error in coroutineScope:", throwable)
            handleTerminatingError(handleError(throwable))
        }
    )

    private var operatorDisconnectTimeout: Long = Long.MAX_VALUE
}

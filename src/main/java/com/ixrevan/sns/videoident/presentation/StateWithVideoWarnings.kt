package com.ixrevan.sns.videoident.presentation

import android.text.format.DateUtils
import com.ixrevan.sns.core.data.source.dynamic.DynamicData

/**
 * The state with the failure's description under its warning title; a failure without one says
 * what the strings hold for an unknown error.
 */
internal fun withWarningMessage(
    state: SNSViewState.StateWithVideo,
    strings: DynamicData.Strings,
    exception: Exception,
): SNSViewState.StateWithVideo = state.copy(
    topWarning = SNSWarning(
        state.topWarning?.title,
        exception.localizedMessage ?: strings.get("sns_videoident_error_unknown"),
    )
)

/**
 * The waiting state's warning says how long the queue is: the adaptive wait message, when the
 * strings hold one, followed by the wait time.
 */
internal fun SNSViewState.StateWithVideo.withAdaptiveWaitingMessage(
    strings: DynamicData.Strings,
    waitTimeSec: Long,
): SNSViewState.StateWithVideo = apply {
    val message = strings.get(SNSVideoIdentViewModel.STRING_FOLLOW_WAIT_MESSAGE_ADAPTIVE) ?: return@apply
    topWarning?.text = "$message ${DateUtils.formatElapsedTime(waitTimeSec)}"
}

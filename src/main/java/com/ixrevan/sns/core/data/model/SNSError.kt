package com.ixrevan.sns.core.data.model

/**
 * A failure a screen handles: the network, an HTTP answer, or anything else with its exception.
 */
sealed class SNSError {
    object Network : SNSError()
    object HttpError : SNSError()
    class UnknownError(val exception: Exception?) : SNSError()
}

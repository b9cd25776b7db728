// Stand-in for the KYC SDK's entry point (SNSMobileSDK.Builder ... build().launch()). The SDK's own
// screens (liveness camera, video ident) are not part of this build, so launch() does not open
// anything: it reports the state Failed, an SNSException and an abnormal termination through the
// handlers the app registered, the way the SDK reports a session that could not start.
package com.ixrevan.sns.core

import android.app.Activity
import com.ixrevan.sns.core.data.listener.SNSActionResultHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import java.util.Locale

object SNSMobileSDK {

    class Builder(private val activity: Activity) {
        private var accessToken: String? = null
        private var tokenHandler: TokenExpirationHandler? = null
        private var locale: Locale = Locale.getDefault()
        private var stateHandler: ((SNSSDKState, SNSSDKState) -> Unit)? = null
        private var errorHandler: ((SNSException) -> Unit)? = null
        private var completeHandler: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null
        private var actionResultHandler: SNSActionResultHandler? = null
        private var debug = false

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler) = apply {
            this.accessToken = accessToken
            this.tokenHandler = onTokenExpiration
        }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withHandlers(
            onError: ((SNSException) -> Unit)? = null,
            onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null,
            onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null,
            onActionResult: SNSActionResultHandler? = null
        ) = apply {
            onError?.let { errorHandler = it }
            onStateChanged?.let { stateHandler = it }
            onCompleted?.let { completeHandler = it }
            onActionResult?.let { actionResultHandler = it }
        }

        fun withErrorHandler(handler: (SNSException) -> Unit) = apply { errorHandler = handler }

        fun withCompleteHandler(handler: (SNSCompletionResult, SNSSDKState) -> Unit) = apply { completeHandler = handler }

        fun withActionResultHandler(handler: SNSActionResultHandler) = apply { actionResultHandler = handler }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun build(): SDK = SDK(activity, accessToken, stateHandler, errorHandler, completeHandler)
    }

    class SDK internal constructor(
        private val activity: Activity,
        private val accessToken: String?,
        private val stateHandler: ((SNSSDKState, SNSSDKState) -> Unit)?,
        private val errorHandler: ((SNSException) -> Unit)?,
        private val completeHandler: ((SNSCompletionResult, SNSSDKState) -> Unit)?
    ) {
        private var state: SNSSDKState = SNSSDKState.Initial

        fun launch() {
            val error = SNSException(
                if (accessToken.isNullOrEmpty()) "No access token" else "Identity verification is not available in this build"
            )
            val failed = SNSSDKState.Failed(error.message, error)
            val previous = state
            state = failed
            activity.runOnUiThread {
                stateHandler?.invoke(failed, previous)
                errorHandler?.invoke(error)
                completeHandler?.invoke(SNSCompletionResult.AbnormalTermination(error), failed)
            }
        }

        fun dismiss() {
            state = SNSSDKState.Closed
        }
    }
}

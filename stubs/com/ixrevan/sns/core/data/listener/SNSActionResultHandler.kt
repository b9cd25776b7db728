// Stand-in for the KYC SDK's action result callback.
package com.ixrevan.sns.core.data.listener

import com.ixrevan.sns.core.SNSActionResult

interface SNSActionResultHandler {
    fun onActionResult(actionId: String, actionType: String, answer: String?, allowContinuing: Boolean): SNSActionResult
}

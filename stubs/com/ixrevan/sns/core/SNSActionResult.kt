// Stand-in for the KYC SDK's answer to an action result: whether its flow goes on or closes.
package com.ixrevan.sns.core

sealed class SNSActionResult {
    object Continue : SNSActionResult()
    object Cancel : SNSActionResult()
}

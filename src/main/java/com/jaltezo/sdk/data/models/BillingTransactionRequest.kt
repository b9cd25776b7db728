/*
 * Carries the fields of one billing transaction request as read-only strings, where userId alone
 * may be null, plus an NFC type constant.
 */
package com.jaltezo.sdk.data.models

data class BillingTransactionRequest(
    val transactionType: String,
    val journeyId: String,
    val userId: String?,
    val stepId: String,
    val requestId: String,
    val vendor: String,
    val environmentId: String,
    val criteriaMet: String
) {
    companion object {
        const val NFC_TRANSACTION_TYPE = "NFC"
    }
}

/*
 * Supplies the request_id multipart field from the billing request's requestId; the Fuel Request
 * passed to invoke is not used.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.data.models.BillingTransactionRequest

internal class BillingRequestIdParam(val request: BillingTransactionRequest) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(request.requestId, "request_id")
    }
}

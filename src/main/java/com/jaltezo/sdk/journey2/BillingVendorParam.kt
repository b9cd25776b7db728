/*
 * Supplies the vendor multipart field directly from the billing request's vendor value, ignoring
 * the Fuel Request passed to invoke.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.data.models.BillingTransactionRequest

internal class BillingVendorParam(val request: BillingTransactionRequest) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(request.vendor, "vendor")
    }
}

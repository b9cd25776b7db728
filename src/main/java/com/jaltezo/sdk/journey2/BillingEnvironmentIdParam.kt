/*
 * Supplies the environment_id multipart field from the wrapped billing request, reading
 * environmentId each time Fuel calls invoke rather than at construction.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.data.models.BillingTransactionRequest

internal class BillingEnvironmentIdParam(val request: BillingTransactionRequest) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(request.environmentId, "environment_id")
    }
}

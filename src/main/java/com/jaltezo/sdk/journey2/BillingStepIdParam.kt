/*
 * Supplies the step_id multipart field from the wrapped billing request's stepId; the name is
 * snake_case, unlike the stepId field of StepIdIntParam.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.data.models.BillingTransactionRequest

internal class BillingStepIdParam(val request: BillingTransactionRequest) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(request.stepId, "step_id")
    }
}

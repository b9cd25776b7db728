/*
 * Supplies the stepId field as the Int's decimal text, so 7 becomes "7" and a negative value keeps
 * its sign.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

internal class StepIdIntParam(val stepId: Int) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(stepId.toString(), "stepId")
    }
}

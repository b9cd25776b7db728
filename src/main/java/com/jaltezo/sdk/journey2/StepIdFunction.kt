/*
 * Builds a multipart field named "stepId" holding the Int step id as decimal text.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

class StepIdFunction(
    private val stepId: Int
) : (Request) -> InlineDataPart {

    override fun invoke(p1: Request) = InlineDataPart(stepId.toString(), "stepId")
}

/*
 * Builds a multipart field named "stepType" from stepType.name, not from its toString as the
 * imageName builders do.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.data.models.Step

class StepTypeFieldFunction(
    private val stepType: Step.StepType
) : (Request) -> InlineDataPart {

    override fun invoke(p1: Request) = InlineDataPart(stepType.name, "stepType")
}

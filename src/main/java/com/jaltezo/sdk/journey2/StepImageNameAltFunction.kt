/*
 * Builds the "imageName" field as the step type's toString, an underscore, then the index; a type
 * printing as A with index 2 gives "A_2".
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.data.models.Step

class StepImageNameAltFunction(
    private val stepType: Step.StepType,
    private val index: Int
) : (Request) -> InlineDataPart {

    override fun invoke(p1: Request) = InlineDataPart("${stepType}_$index", "imageName")
}

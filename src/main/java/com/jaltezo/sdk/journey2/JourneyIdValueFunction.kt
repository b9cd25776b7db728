/*
 * Builds a multipart field named "journey_id" holding the journey id given at construction.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

class JourneyIdValueFunction(
    private val journeyId: String
) : (Request) -> InlineDataPart {

    override fun invoke(p1: Request) = InlineDataPart(journeyId, "journey_id")
}

/*
 * Supplies the journeyId multipart field from a value fixed at construction, unlike
 * JourneyIdFromSessionParam, which reads shared state.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

internal class JourneyIdParam(val journeyId: String) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(journeyId, "journeyId")
    }
}

/*
 * Builds the "journeyId" field from JalteZoInternal's current journey at invoke time; throws if
 * that id is null.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.JalteZoInternal

object JourneyIdFieldFunction : (Request) -> InlineDataPart {

    override fun invoke(p1: Request): InlineDataPart {
        val journeyId = JalteZoInternal.journeyInfo.journeyId!!
        return InlineDataPart(journeyId, "journeyId")
    }
}

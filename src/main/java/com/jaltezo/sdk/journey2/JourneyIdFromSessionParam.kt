/*
 * Supplies journeyId from the shared JalteZoInternal.journeyInfo, which must already hold a
 * journeyId when the body is built, since !! throws on null.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.JalteZoInternal

internal object JourneyIdFromSessionParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request):InlineDataPart {
        return InlineDataPart(JalteZoInternal.journeyInfo.journeyId!!, "journeyId")
    }
}

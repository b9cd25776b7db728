/*
 * Supplies journeyDefId from the global JalteZoInternal.journeyDefinitionId, read when Fuel calls
 * invoke, so it carries the value at send time.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.jaltezo.sdk.JalteZoInternal

internal object JourneyDefIdParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(JalteZoInternal.journeyDefinitionId, "journeyDefId")
    }
}

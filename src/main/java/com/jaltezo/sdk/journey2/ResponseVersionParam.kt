/*
 * Supplies responseVersion as the fixed text "3" on every request that includes this part.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

internal object ResponseVersionParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request):InlineDataPart {
        return InlineDataPart("3" , "responseVersion")
    }
}

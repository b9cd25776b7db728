package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

/**
 * This flag is sent as "1", not the "true" used for isJaltezoSdk.
 */
internal object IsSkippedParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request):InlineDataPart {
        return InlineDataPart("1", "isSkipped")
    }
}

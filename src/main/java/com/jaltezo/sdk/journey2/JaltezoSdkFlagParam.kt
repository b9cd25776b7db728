package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

/**
 * Always sends the literal string "true", not a boolean, as isJaltezoSdk.
 */
internal object JaltezoSdkFlagParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart("true", "isJaltezoSdk")
    }
}

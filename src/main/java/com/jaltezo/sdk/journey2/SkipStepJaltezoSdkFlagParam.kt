package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

/**
 * Sends isJaltezoSdk as the string "true" on skip-step requests.
 */
internal object SkipStepJaltezoSdkFlagParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request):InlineDataPart {
        return InlineDataPart("true", "isJaltezoSdk")
    }
}

package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

/**
 * Sends isJaltezoSdk as the string "true", the same as the other flag objects.
 */
internal object BillingJaltezoSdkFlagParam : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart("true", "isJaltezoSdk")
    }
}

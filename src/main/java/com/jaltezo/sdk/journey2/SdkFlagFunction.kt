package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

/**
 * Adds the multipart field "isJaltezoSdk" with the constant string "true".
 */
object SdkFlagFunction : (Request) -> InlineDataPart {

    override fun invoke(p1: Request) = InlineDataPart("true", "isJaltezoSdk")
}

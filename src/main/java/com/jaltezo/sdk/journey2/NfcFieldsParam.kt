/*
 * Supplies the nfcFields multipart field with the given string unchanged, and this class does no
 * encoding of its own.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

internal class NfcFieldsParam(val nfcFields: String) : (Request) -> InlineDataPart {
    override fun invoke(it: Request):InlineDataPart {
        return InlineDataPart(nfcFields, "nfcFields")
    }
}

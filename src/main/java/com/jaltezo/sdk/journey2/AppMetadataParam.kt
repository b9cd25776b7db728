/*
 * Supplies a Fuel multipart field named appMetadata that holds the metadata map serialized by Gson
 * into a JSON object, so an empty map sends {}.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request
import com.google.gson.Gson
import java.util.HashMap

internal class AppMetadataParam(val metadata: HashMap<String, String>) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(Gson().toJson(metadata), "appMetadata")
    }
}

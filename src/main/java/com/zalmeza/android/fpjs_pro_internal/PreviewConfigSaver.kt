/*
 * Fetches a config from the request URL and parses it with the state's key. It saves the raw
 * response body to a file only when parsing succeeds and the config's type is PreviewType. All
 * inputs come from the shared FingerprintSaveState. Each step passes errors on as Failure, so any
 * failure ends quietly with nothing written.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.ApiRequest
import unnamed.Failure
import unnamed.FingerprintSaveState
import unnamed.OkResult
import unnamed.PreviewType

class PreviewConfigSaver(
    @JvmField val state: FingerprintSaveState
) : Function0<Unit> {
    override fun invoke() {
        state.apply {
            val response = try {
                // A null body is thrown and caught here, so it becomes a Failure like any send
                // error.
                val responseBody = request.transport.send(
                    ApiRequest(url = request.url),
                    null,
                    null,
                    i3,
                    j3
                ).body ?: throw Exception()

                OkResult(responseBody)
            } catch (error: Throwable) {
                Failure(error)
            }

            val parsed = when (response) {
                is OkResult -> {
                    val responseBody = response.value
                    when (val config = parser.parseConfig(
                        responseBody = responseBody,
                        secret = key
                    )) {
                        is OkResult -> OkResult(config.value to responseBody)
                        is Failure -> config
                    }
                }
                is Failure -> response
            }

            // Only a config of the preview type is accepted for saving
            val checked = when (parsed) {
                is OkResult -> {
                    if (parsed.value.first.type !is PreviewType) {
                        Failure(Exception(""))
                    } else {
                        parsed
                    }
                }
                is Failure -> parsed
            }

            if (checked is OkResult) {
                // The raw response body is written, not the parsed config, under the name
                // nameProvider gives.
                writer.write(
                    value = checked.value.second,
                    fileName = nameProvider.name()
                )
            }
        }
    }

}

/*
 * Turns a failed Fuel HTTP request into one throwable error that carries a code, a message, the
 * raw body, the HTTP status and a handling approach. fromFuelError first tries to parse the body
 * as a JalteZoErrorResponse. When the body is empty or not valid JSON, it calls
 * handleNonJsonResponse instead. That path picks network_error or internal_server_error and fills
 * in a fixed or status-based message.
 */
package com.jaltezo.sdk.data.models

import com.github.kittinunf.fuel.core.FuelError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.net.UnknownHostException

import kotlin.text.Charsets

/**
 * Extends Exception and overrides message, so it can be thrown as is; without other input the
 * handling approach is INTERNAL_HANDLING.
 */
data class JalteZoError(
    val code: String,
    override val message: String?,
    internal val rawResponse: String? = null,
    internal val httpErrorCode: Int = 0,
    val requestId: String? = null,
    val stepId: String? = null,
    internal val errorHandlingApproach: JalteZoErrorResponse.ErrorHandlingApproach? = JalteZoErrorResponse.ErrorHandlingApproach.INTERNAL_HANDLING
) : Exception() {
    companion object {
        private fun handleNonJsonResponse(e: FuelError): JalteZoError {
            // If decoding the body throws, the fixed text below is kept as the raw response.
            val rawResponse = try {
                String(e.errorData, Charsets.UTF_8)
            } catch (ex: Exception) {
                "An unexpected error occurred at server side while processing the request. Please contact technical support for further assistance."
            }

            return try {
                // Only an UnknownHostException exactly two cause levels down counts as
                // network_error; every other failure, including one at another depth, becomes
                // internal_server_error.
                val code = if (e.cause?.cause is UnknownHostException) "network_error"
                else "internal_server_error"

                val message = if (code == "network_error") {
                    "Please check your internet connection and try again."
                } else {
                    // Server errors use the HTTP reason phrase, for example "Bad Gateway" for a
                    // 502, and switch to the fixed text when that phrase is empty.
                    e.response.responseMessage.ifEmpty {
                        "An unexpected error occurred at server side while processing the request. Please contact technical support for further assistance."
                    }
                }

                JalteZoError(
                    code = code,
                    message = message,
                    rawResponse = rawResponse,
                    httpErrorCode = e.response.statusCode,
                    errorHandlingApproach = JalteZoErrorResponse.ErrorHandlingApproach.INTERNAL_HANDLING
                )
            } catch (ex: Exception) {
                JalteZoError(
                    code = "internal_server_error",
                    message = "Your request could not be processed. Please try again or contact support if the issue persists.",
                    rawResponse = rawResponse,
                    httpErrorCode = e.response.statusCode,
                    errorHandlingApproach = JalteZoErrorResponse.ErrorHandlingApproach.INTERNAL_HANDLING
                )
            }
        }

        fun fromFuelError(error: FuelError): JalteZoError {
            try {
                // Try to parse error response body as JSON; an empty body yields no response object
                val errorResponse =
                    String(error.errorData, Charsets.UTF_8).let {
                        // Malformed JSON throws JsonSyntaxException, which is caught below and
                        // sent to the same non-JSON path.
                        Gson().fromJson(
                            it,
                            JalteZoErrorResponse::class.java
                        )
                    } ?: return handleNonJsonResponse(error)
                // A missing error_code becomes internal_server_error and a missing message becomes
                // an empty string. The handling approach stays null when error_handling is absent,
                // unlike the constructor default.
                return JalteZoError(
                    code = errorResponse.errorCode ?: "internal_server_error",
                    message = errorResponse.message ?: "",
                    rawResponse = String(error.errorData, Charsets.UTF_8),
                    httpErrorCode = error.response.statusCode,
                    requestId = errorResponse.rid,
                    errorHandlingApproach = errorResponse.errorHandling?.handlingApproach,
                )
            } catch (e: JsonSyntaxException) {
                // If parsing fails, build the error from the raw response
                return handleNonJsonResponse(error)
            }
        }
    }
}

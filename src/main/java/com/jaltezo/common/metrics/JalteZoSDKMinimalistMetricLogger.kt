/*
 * Posts metric requests as JSON to a fixed endpoint, tagging each request with common dimensions
 * built from the session set by init. init must run first, because before it the common list is
 * empty and nothing is added. The response is only traced, with no retry.
 */
package com.jaltezo.common.metrics

import com.github.kittinunf.fuel.httpPost
import com.google.gson.Gson
import com.jaltezo.common.Constants
import com.jaltezo.common.log.LogKt.TraceLog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object JalteZoSDKMinimalistMetricLogger {

    private var sdkSessionId: String = ""

    private var authorizationToken: String? = ""

    private val commonDimensions = ArrayList<Dimension>()

    private fun getCommonDimensions() {
        commonDimensions.clear()
        commonDimensions.add(Dimension("sdk_session_id", sdkSessionId))
        commonDimensions.add(Dimension("jaltezo_sdk_version", "5.4.5"))
        commonDimensions.add(Dimension("channel", "android-sdk"))
    }


    fun init(sdkSessionId: String, authorizationToken: String?) {
        this.sdkSessionId = sdkSessionId
        this.authorizationToken = authorizationToken
        getCommonDimensions()
    }

    fun logMetric(request: MetricLoggingRequest) {

        // This changes the caller's own list, so logging the same request twice appends the common
        // dimensions again.
        request.dimensions.addAll(commonDimensions)

        request.dimensions.removeAll { it.value.isNullOrEmpty() }

        // A null token drops the request without sending or keeping it.
        if (authorizationToken != null) {

            GlobalScope.launch {
                Constants.METRIC_LOGGING_URL.httpPost()
                    .header("Authorization", "Bearer $authorizationToken")
                    .body(Gson().toJson(arrayListOf(request)))
                    .response { _, response, _ ->

                        TraceLog("METRIC_EVENT_COMPLETED_MIN", "${request.name} => ${response.statusCode}")

                    }

            }

        }

    }


}

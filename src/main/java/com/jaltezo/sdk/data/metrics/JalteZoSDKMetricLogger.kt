/*
 * Keeps one process-wide list of common dimensions and posts metric requests with those dimensions
 * as JSON to a fixed logging URL. init should run first: it stores the session id and builds the
 * common list from device info, locale and host package data. addCommonDimension can then add or
 * replace entries. The exception and elapsed-time helpers build a MetricLoggingRequest and pass it
 * to logMetric, which appends the shared dimensions and sends the request off on a background
 * coroutine.
 */
package com.jaltezo.sdk.data.metrics

import android.content.Context
import com.github.kittinunf.fuel.Fuel
import com.google.gson.Gson
import com.jaltezo.common.Constants
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.metrics.ExceptionAlerts
import com.jaltezo.common.metrics.MetricLoggingRequest
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.WorkflowMode
import com.jaltezo.sdk.device.DeviceInfoCollector
import com.jaltezo.sdk.journey.common.JourneyMode
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object JalteZoSDKMetricLogger {
    private var sdkSessionId: String = ""

    /**
     * Epoch-millisecond fallback start times, read by logTimeElapsedMetricEvent when no explicit
     * start is given.
     */
    var requestStartTime = 0L

    var screenStartTime = 0L

    /**
     * Shared by every request, so it is appended to each one that logMetric sends.
     */
    private val commonDimensions = ArrayList<Dimension>()

    private fun getCommonDimensions(
        context: Context,
        journeyDefinitionId: String,
        userId: String?
    ) {
        val dimensionsMap = DeviceInfoCollector.collectDeviceInfo(context, true)
        val filteredKeys = listOf(
            "channel", "jaltezo_sdk_version", "os_version",
            "manufacturer", "model_name", "form_factor", "host_app_framework"
        )

        // Clearing first means a repeated init rebuilds the list instead of duplicating its
        // entries.
        commonDimensions.clear()

        dimensionsMap.forEach { (key, value) ->
            if (filteredKeys.contains(key)) {
                commonDimensions.add(Dimension(name = key, value = value))
            }
        }

        commonDimensions.apply {
            add(Dimension(name = "sdk_session_id", value = sdkSessionId))
            add(Dimension(name = "journey_def_id", value = journeyDefinitionId))
            // user_id is left out when null rather than sent empty.
            if (userId != null) {
                add(Dimension(name = "user_id", value = userId))
            }
            add(Dimension(name = "device_language", value = Locale.getDefault().language))
            add(Dimension(name = "host_app_name", value = context.packageName))
            // If the package lookup fails, host_app_version is simply omitted.
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                add(Dimension(name = "host_app_version", value = pInfo.versionName))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Mutates the caller's dimension list in place, so a list reused across calls keeps growing.
     */
    fun logMetric(request: MetricLoggingRequest) {
        try {
            request.dimensions.apply {
                // Dynamic journeys always report dynamic_async; otherwise the summary's workflow
                // mode decides, and null means the dimension is dropped below.
                val workflowMode = if (JalteZoInternal.journeyMode == JourneyMode.DYNAMIC) "dynamic_async"
                else when (JalteZoInternal.journeySummary.value?.journeyDefinition?.workflowMode) {
                    WorkflowMode.MENU_BASED -> "simple_menu_based_async"
                    WorkflowMode.SEQUENTIAL -> "simple_sequential_async"
                    else -> null
                }
                add(Dimension("sdk_journey_mode", workflowMode))
            }
            request.dimensions.addAll(commonDimensions)
            // This drops null, empty or literal "null" values, including a missing workflow mode
            // or app version.
            request.dimensions.removeAll { it.value.isNullOrEmpty() || it.value == "null" }
            // Fire-and-forget: the call returns before the POST finishes, and only the status code
            // is traced.
            GlobalScope.launch {
                Fuel.post(Constants.METRIC_LOGGING_URL)
                    .header("Authorization", "Bearer ${JalteZoInternal.authToken}")
                    .body(
                        body = Gson().toJson(listOf(request))
                    ).response { _, response, _ ->
                        TraceLog(
                            "METRIC_EVENT_COMPLETED",
                            "${request.name} => ${response.statusCode}"
                        )
                    }
            }
        } catch (e: Exception) {
            // Errors while preparing the request are printed, never thrown.
            e.printStackTrace()
        }
    }

    private fun isInBlacklist(e: Throwable): Boolean {
        val list = ExceptionAlerts.INSTANCE.blackList
        // Lowercases only the message, so blacklist entries must already be lowercase; a null
        // message never matches.
        return list.any { e.message?.lowercase()?.contains(it) == true }
    }

    fun addCommonDimension(dimension: String, value: String?) {
        commonDimensions.apply {
            // Replaces an entry by name, so each name appears once and the new entry moves to the
            // end.
            val index = indexOfFirst { it.name == dimension }
            if (index >= 0) {
                removeAt(index)
            }
            add(Dimension(name = dimension, value = value))
        }
    }

    fun init(
        context: Context,
        sdkSessionId: String,
        journeyDefId: String,
        userId: String?
    ) {
        this.sdkSessionId = sdkSessionId
        getCommonDimensions(context, journeyDefId, userId)
    }

    fun logExceptionEvent(
        metric: String,
        exception: Throwable,
        dimensions: ArrayList<Dimension>? = null,
        flag: String? = null,
        apiUrl: String? = null,
        byPassBlacklist: Boolean = false
    ) {
        // A supplied list is mutated and also becomes the request's dimension list.
        val dims: ArrayList<Dimension> = dimensions ?: ArrayList()
        if (flag != null) {
            dims.add(Dimension(name = "tag", value = flag))
        }
        if (apiUrl != null) {
            dims.add(Dimension(name = "api_url", value = apiUrl))
        }
        if (exception is JalteZoError) {
            // JalteZoErrors with httpErrorCode -1 or a blacklisted message are not logged at all.
            if (exception.httpErrorCode == -1) {
                return
            } else if (isInBlacklist(exception)) {
                return
            } else {
                (exception.rawResponse)?.let {
                    dims.add(Dimension(name = "raw_response", value = it))
                }
            }
        }
        // The full stack trace becomes the metric value.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        exception.printStackTrace(pw)
        pw.flush()
        val stackTrace = sw.toString()
        logMetric(
            MetricLoggingRequest(
                namespace = "metrics_frontend_exception",
                name = metric,
                value = stackTrace,
                timestamp = JalteZoSDKUtils.getUTCTimestamp(),
                dimensions = dims
            )
        )
    }

    fun logTimeElapsedMetricEvent(
        metric: String,
        dimensions: ArrayList<Dimension>,
        lastStartTimestamp: Long = 0
    ) {
        // With no explicit start, "request_time" uses requestStartTime and every other metric uses
        // screenStartTime. For example, now 5000 and requestStartTime 3200 give "1800".
        val elapsedTime = if (lastStartTimestamp > 0) System.currentTimeMillis() - lastStartTimestamp
        else {
            if (metric == "request_time") {
                System.currentTimeMillis() - requestStartTime
            } else {
                System.currentTimeMillis() - screenStartTime
            }
        }
        logMetric(
            MetricLoggingRequest(
                name = metric,
                value = "$elapsedTime",
                timestamp = JalteZoSDKUtils.getUTCTimestamp(),
                dimensions = dimensions
            )
        )
    }
}

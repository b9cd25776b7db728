package com.jaltezo.sdk

import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneySummary

internal suspend fun JalteZoInternal.notifySummaryServerError(
    callback: (summary: JourneySummary?, error: JalteZoError?) -> Unit
) {
    // Fixed code and message for failures that carry no JalteZoError of their own; summary is null.
    callback(
        null,
        JalteZoError(
            "internal_server_error",
            "An unexpected error occurred at server side while processing the request. Please contact technical support for further assistance."
        )
    )
}

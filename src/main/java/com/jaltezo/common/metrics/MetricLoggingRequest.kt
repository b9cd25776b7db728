/*
 * One metric event serialized by Gson; dimensions is a mutable var because
 * JalteZoSDKMinimalistMetricLogger appends its common dimensions to it before posting.
 */
package com.jaltezo.common.metrics

import com.google.gson.annotations.SerializedName

data class MetricLoggingRequest(

    @SerializedName("namespace")
    val namespace: String = "metrics_frontend",

    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("dimensions")
    var dimensions: ArrayList<Dimension> = ArrayList()

)

/*
 * Name/value pair that Gson serializes as one metric dimension; either part may be null.
 */
package com.jaltezo.common.metrics

import com.google.gson.annotations.SerializedName

data class Dimension(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("value")
    val value: String? = null

)

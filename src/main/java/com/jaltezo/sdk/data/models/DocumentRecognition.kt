package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * What the journey server recognised on a captured document: its kind and the country that issued
 * it. Handed to the host with the step's result.
 */
data class DocumentRecognition(
    @SerializedName(value = "documentType", alternate = ["document_type"])
    val documentType: String? = null,
    @SerializedName(value = "issuingCountry", alternate = ["issuing_country"])
    val issuingCountry: String? = null
)

package com.jaltezo.sdk.data.models

/** The device's identity as the journey server's block rules read it (sent with the journey's metadata). */
data class DeviceIntelDto(
    val visitorId: String?
)

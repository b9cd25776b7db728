package com.jaltezo.sdk.data.models

/** One of the device's cameras as the step metadata reports it: its id and which way it faces. */
data class DeviceCameraInfo(
    val deviceId: String,
    val orientation: String?
)

package com.jaltezo.sdk.ui

import android.content.Context
import android.provider.Settings
import com.jaltezo.sdk.data.models.DeviceIntelDto

/** The device's identity for the journey server's block rules (before a retry of a blocked journey). */
suspend fun fetchDeviceIntel(context: Context): DeviceIntelDto? =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { DeviceIntelDto(it) }

package com.jaltezo.sdk.device

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.journey.common.HostAppFramework

/**
 * The device's description that goes with a journey's start and resume (appMetadata) and into the
 * metrics' common dimensions: SDK channel and version, OS, maker, model, form factor, the host
 * app's framework and the device's identity.
 */
object DeviceInfoCollector {
    private var collected: HashMap<String, String>? = null

    /** The description; with useCached, the one collected before when there is one. */
    fun collectDeviceInfo(context: Context, useCached: Boolean): HashMap<String, String> {
        if (useCached) collected?.let { return HashMap(it) }
        val info = HashMap<String, String>()
        info["channel"] = "android-sdk"
        info["jaltezo_sdk_version"] = "5.4.5"
        info["os_version"] = Build.VERSION.RELEASE ?: ""
        info["manufacturer"] = Build.MANUFACTURER ?: ""
        info["model_name"] = Build.MODEL ?: ""
        val large = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
        info["form_factor"] = if (large) "tablet" else "phone"
        info["host_app_framework"] = hostAppFramework().meta
        val deviceId = JalteZoInternal.deviceIntel?.visitorId
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        deviceId?.let { info["device_id"] = it }
        collected = info
        return HashMap(info)
    }

    private fun hostAppFramework(): HostAppFramework = when {
        JalteZoSDKUtils.doesClassExists("io.flutter.embedding.engine.FlutterEngine") -> HostAppFramework.Flutter
        JalteZoSDKUtils.doesClassExists("com.facebook.react.ReactActivity") -> HostAppFramework.ReactNative
        else -> HostAppFramework.NativeAndroid
    }
}

package com.jaltezo.common.util.prefs

import android.content.Context

/** The SDK's own small key-value store on the device (one shared-preferences file). */
open class JalteZoSDKPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("jaltezo_sdk_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun saveString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}

/*
 * Reads the global automatic time zone setting as an integer; with no default given, a missing
 * setting makes getInt throw.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings
import unnamed.SettingsSource

internal class AutoTimeZoneSetting(private val settingsSource: SettingsSource) : Function0<Int> {
    override fun invoke(): Int {
        return Settings.Global.getInt(settingsSource.contentResolver, Settings.Global.AUTO_TIME_ZONE)
    }
}

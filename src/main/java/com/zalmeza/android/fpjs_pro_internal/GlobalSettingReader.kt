/*
 * Reads a named global system setting through the content resolver and returns an empty string
 * when the setting is unset.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings
import unnamed.ContentResolverHolder
import unnamed.GlobalSettingName

internal class GlobalSettingReader(
    private val context: ContentResolverHolder
) : () -> String {
    override fun invoke(): String {
        // Throws if the holder has no content resolver.
        return Settings.Global.getString(context.contentResolver!!, GlobalSettingName.INSTANCE.value()) ?: ""
    }

}

/*
 * Supplies the device's Settings.Secure ANDROID_ID, reading it again on each invoke through the
 * resolver held by the given ResolverHolder.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings
import kotlin.jvm.internal.Lambda
import unnamed.ResolverHolder

internal class AndroidIdProvider(
    @JvmField val resolverHolder: ResolverHolder
) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return Settings.Secure.getString(
            resolverHolder.resolver,
            Settings.Secure.ANDROID_ID
        )
    }
}

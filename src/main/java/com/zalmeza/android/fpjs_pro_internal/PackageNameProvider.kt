/*
 * Returns the package name recorded in the context's ApplicationInfo, ignoring its Unit argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import kotlin.jvm.internal.Lambda

internal class PackageNameProvider(
    @JvmField val context: Context
) : Lambda<String>(1), (Unit) -> String {
    override fun invoke(p1: Unit): String {
        return context.applicationInfo.packageName
    }
}

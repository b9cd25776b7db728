/*
 * Supplies the context's PackageManager when invoked with a Unit argument, which it ignores.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import kotlin.jvm.internal.Lambda

internal class PackageManagerProvider(
    @JvmField val context: Context
) : Lambda<PackageManager>(1), (Unit) -> PackageManager {
    override fun invoke(p1: Unit): PackageManager {
        return context.packageManager
    }
}

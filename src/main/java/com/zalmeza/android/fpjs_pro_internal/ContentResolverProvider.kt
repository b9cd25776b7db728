/*
 * Exposes the context's ContentResolver in two forms, one taking a Unit argument and one taking
 * none, so a single instance can be passed where either function type is expected.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.ContentResolver
import kotlin.jvm.internal.Lambda

internal class ContentResolverProvider(
    @JvmField val context: Context
) : Lambda<ContentResolver>(1), (Unit) -> ContentResolver, () -> ContentResolver {
    override fun invoke(p1: Unit): ContentResolver {
        return context.contentResolver
    }

    override fun invoke(): ContentResolver {
        // Throws NullPointerException if the context has no content resolver.
        return context.contentResolver!!
    }
}

package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.ContentResolver
import kotlin.jvm.internal.Lambda

internal class ContentResolverProvider(
    @JvmField val context: Context
) : Lambda<ContentResolver>(1), (Unit) -> ContentResolver {
    override fun invoke(p1: Unit): ContentResolver {
        return context.contentResolver
    }
}

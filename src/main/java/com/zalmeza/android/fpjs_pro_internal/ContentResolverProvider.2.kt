package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context

internal class ContentResolverProvider(private val context: Context) : Function0<ContentResolver> {
    override fun invoke(): ContentResolver {
        // Throws NullPointerException if the context has no content resolver.
        return context.contentResolver!!
    }
}

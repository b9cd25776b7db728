/*
 * Returns the absolute path of the app's cache directory; the receiver argument is not used.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import unnamed.ReceiverMarker

internal class CacheDirPathProvider(private val context: Context): Function1<ReceiverMarker, String?> {
    override fun invoke(receiver: ReceiverMarker): String? {
        return context.cacheDir!!.absolutePath!!
    }
}

/*
 * Queries the gservices content provider for the android_id entry and returns it as a hexadecimal
 * string. It returns null if the query throws, returns no row, has fewer than two columns, or
 * holds a value that is not a decimal long.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.database.Cursor
import android.net.Uri
import kotlin.jvm.internal.Lambda
import unnamed.GservicesResolverHolder

internal class GservicesAndroidIdProvider(
    @JvmField val holder: GservicesResolverHolder
) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? {
        val uri = Uri.parse("content://com.google.android.gsf.gservices")
        val params = arrayOf("android_id")
        try {
            val cursor: Cursor? = holder.resolver.query(
                /* uri = */ uri,
                /* projection = */ null,
                /* selection = */ null,
                /* selectionArgs = */ params,
                /* sortOrder = */ null
            )

            cursor?.let { c ->
                if (c.moveToFirst() && c.columnCount >= 2) {
                    try {
                        // The second column holds a decimal long, which is rewritten in
                        // hexadecimal: "255" becomes "ff", and -1 becomes the 16-digit
                        // two's-complement form "ffffffffffffffff".
                        val cursorString = java.lang.Long.toHexString(java.lang.Long.parseLong(c.getString(1)))

                        c.close()

                        return cursorString
                    } catch (e: NumberFormatException) {
                        // ignore
                    }
                }

                c.close()
            }
        } catch (e: Exception) {
            // ignore
        }

        return null
    }
}

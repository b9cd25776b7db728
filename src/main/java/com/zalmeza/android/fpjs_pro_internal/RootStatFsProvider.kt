/*
 * Creates a StatFs for the system root directory, querying its filesystem on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs

internal object RootStatFsProvider : Function0<StatFs> {
    override fun invoke(): StatFs {
        return StatFs(Environment.getRootDirectory()!!.absolutePath)
    }
}

package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import unnamed.AppContext
import unnamed.AppDataDir
import unnamed.Scope

class zc(
    @JvmField val e: AppContext,
    @JvmField val f: String
) : Function1<Scope, AppDataDir> {
    /**
     * This throws if the package manager is null or package f is not installed.
     */
    override fun invoke(injector: Scope): AppDataDir =
        AppDataDir(
            path = e.packageManager!!.getApplicationInfo(
                f,
                PackageManager.GET_META_DATA
            ).dataDir
        )
}

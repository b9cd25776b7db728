package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import unnamed.AppContext
import unnamed.AppDataDir
import unnamed.Scope

class AppDataDirProvider(
    @JvmField val appContext: AppContext,
    @JvmField val packageName: String
) : Function1<Scope, AppDataDir> {
    /**
     * This throws if the package manager is null or package packageName is not installed.
     */
    override fun invoke(injector: Scope): AppDataDir =
        AppDataDir(
            path = appContext.packageManager!!.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).dataDir
        )
}

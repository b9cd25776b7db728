/*
 * Lists a marker for each location permission the checker reports as granted, with fine before
 * coarse, so the result has zero, one or two entries and is empty if neither is granted.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import kotlin.jvm.internal.Lambda
import unnamed.CoarseLocationPermission
import unnamed.FineLocationPermission
import unnamed.PermissionChecker

internal class PermissionListProvider(
    @JvmField val checker: PermissionChecker
) : Lambda<List<Any>>(1), (Unit) -> List<Any> {
    override fun invoke(p1: Unit): List<Any> {
        return buildList {
            if (checker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
                add(FineLocationPermission)
            if (checker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
                add(CoarseLocationPermission)
        }
    }
}

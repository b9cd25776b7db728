/*
 * Builds the fixed list of collector names, one per signal collector, in a set order. Each call
 * creates a new list and resolves every collector to its String name, so callers always get
 * sixteen entries.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.ActivePackageAddresses
import unnamed.AdditionalSignalCollector
import unnamed.AndroidIdCollector
import unnamed.AutoTimeZoneSettingCollector
import unnamed.AvailableCpuCoresCollector
import unnamed.BluetoothStatusCollector
import unnamed.BuildVersionCollector
import unnamed.CpuFeatures
import unnamed.DeviceBrandCollector
import unnamed.DeviceFingerprintCollector
import unnamed.DeviceModelCollector
import unnamed.DeviceProductCollector
import unnamed.IsCharging
import unnamed.LanguageCollector
import unnamed.TimeZoneCollector
import unnamed.TotalRAMCollector

internal object CollectorIdsProvider : Function0<List<String>> {
    override fun invoke(): List<String> {
        // The position of each collector here fixes the position of its name in the result, so
        // inserting or reordering entries changes the order callers receive.
        return listOf(
            BuildVersionCollector,
            AndroidIdCollector,
            AvailableCpuCoresCollector,
            BluetoothStatusCollector,
            ActivePackageAddresses,
            CpuFeatures,
            AutoTimeZoneSettingCollector,
            DeviceBrandCollector,
            DeviceModelCollector,
            DeviceProductCollector,
            DeviceFingerprintCollector,
            LanguageCollector,
            IsCharging,
            TimeZoneCollector,
            AdditionalSignalCollector,
            TotalRAMCollector
        ).map { it.resolveName() }
    }
}

package unnamed

import android.content.pm.PackageManager

/**
 * Tells whether the UAE PASS app is installed on the device (the production or the staging
 * build); documents are then shared through the app, otherwise through the web.
 */
class PackageChecker(
    private val packageNames: List<String> = listOf("ae.uaepass.mainapp", "ae.uaepass.mainapp.stg"),
) {

    fun isInstalled(packageManager: PackageManager): Boolean = packageNames.any { name ->
        try {
            packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

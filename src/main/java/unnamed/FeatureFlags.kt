package unnamed

/**
 * Server feature flags. The splash screen stores each flag of GET configuration in SharedPrefs
 * under its key (KEY_LEASING_ENABLED, KEY_SHARING_ENABLED, ...); a flag never stored is off.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(key: String): Boolean = SharedPrefs.getBooleanOrFalse(key)
}

package unnamed

/**
 * Debug and testing switches of the app. Release behaviour is the default; a run turns them on
 * through the settings `app.debug` and `app.testing` (system properties) or the shared preference
 * keys of the same names.
 */
object DebugFlags {

    private fun flag(name: String): Boolean =
        System.getProperty(name)?.toBoolean()
            ?: runCatching { SharedPrefs.getBooleanOrFalse(name) }.getOrDefault(false)

    /** True on debug builds: sandbox payment environments, logging, no crash reports. */
    @JvmStatic
    val isDebug: Boolean
        get() = flag("app.debug")

    @JvmStatic
    fun isDebugEnabled(): Boolean = isDebug

    /** Testing mode (QA builds): shows the mock-location panel like debug does. */
    @JvmStatic
    fun isTestingEnabled(): Boolean = flag("app.testing")

    /** Debug features enabled at all (debug or testing). */
    @JvmStatic
    fun isEnabled(): Boolean = isDebug || isTestingEnabled()

    @JvmStatic
    fun isDebugBuild(): Boolean = isDebug

    @JvmStatic
    fun isInternalBuild(): Boolean = isTestingEnabled()
}

package unnamed

/** Keys of values kept in SharedPrefs. */
object PreferenceKeys {
    /** True once the user was asked for location and denied it (then only settings can help). */
    const val locationPermissionKey = "KEY_LOCATION_PERMISSION_ASKED"
}

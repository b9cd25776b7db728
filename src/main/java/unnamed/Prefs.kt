package unnamed

/**
 * The app's key/value settings as the map and trip screens read them (the same store as
 * [PrefsStore] and [SharedPrefs]): strings default to "", flags to false, ints to -1.
 */
object Prefs {
    fun has(key: String): Boolean = SharedPrefs.prefs?.contains(key) == true

    fun remove(key: String) = SharedPrefs.remove(key)

    operator fun get(key: String): String = getString(key)

    fun getString(key: String): String = SharedPrefs.getString(key) ?: ""

    fun getBoolean(key: String): Boolean = SharedPrefs.getBooleanOrFalse(key) == true

    fun getInt(key: String): Int = SharedPrefs.getIntOrMinusOne(key) ?: -1

    fun put(key: String, value: Any) = SharedPrefs.storeValue(key, value)
}

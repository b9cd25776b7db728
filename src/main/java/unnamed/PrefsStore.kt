package unnamed

/**
 * Kotlin-side access to the app's preferences file. It keeps no state of its own: every call goes
 * to SharedPrefs, so values written here and through SharedPrefs are the same values. A missing
 * string reads as "" and a missing flag as false.
 */
object PrefsStore {

    fun getString(key: String): String = SharedPrefs.getString(key) ?: ""

    operator fun get(key: String): String = getString(key)

    fun putString(key: String, value: String) = SharedPrefs.storeValue(key, value)

    /** Stores a Boolean, String, Int, Long or Float with its own type, anything else as text. */
    fun put(key: String, value: Any) = SharedPrefs.storeValue(key, value)

    fun getBoolean(key: String): Boolean = SharedPrefs.getBooleanOrFalse(key)

    fun getFlag(key: String): Boolean = getBoolean(key)

    /** True once the flag has been set, for example after a request was already made. */
    fun isSafe(key: String): Boolean = getBoolean(key)

    fun setFlag(key: String, value: Boolean) = SharedPrefs.storeValue(key, value)

    fun remove(key: String) = SharedPrefs.remove(key)

    fun delete(key: String) = remove(key)
}

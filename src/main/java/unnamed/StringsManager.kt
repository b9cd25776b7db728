package unnamed

/**
 * Texts of the content response, stored in the preferences under their content keys (see
 * SharedPrefs). A text set here replaces the stored one for later reads.
 */
object StringsManager {

    @JvmStatic
    fun getStringByKey(key: String): String = SharedPrefs.getString(key) ?: ""

    @JvmStatic
    fun setStringByKey(key: String, value: String?) {
        SharedPrefs.storeValue(key, value ?: "")
    }
}

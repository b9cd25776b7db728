package unnamed

/** Builds the key/value pairs that event properties and fragment arguments are made of. */
object KeyValuePair {

    @JvmStatic
    fun <V> of(key: String, value: V): Pair<String, V> = key to value
}

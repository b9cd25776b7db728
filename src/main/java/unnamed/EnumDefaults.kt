package unnamed

/**
 * The fallback of the app's enum deserializers: an unknown or unmatched value maps to the first
 * declared constant (the enums keep their "unknown"/"other" entry first for this).
 */
object EnumDefaults {

    @JvmStatic
    fun <T> pick(values: Array<T>): T = values.first()
}

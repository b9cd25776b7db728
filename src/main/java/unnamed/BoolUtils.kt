package unnamed

/** Reads an optional flag (a missing argument, a null extra) as false. */
object BoolUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}

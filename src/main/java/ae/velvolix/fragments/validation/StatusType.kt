/*
 * Lists completion statuses; fromValue returns null for any string that does not match exactly.
 */
package ae.velvolix.fragments.validation

enum class StatusType(var value: String) {
    COMPLETED("COMPLETED"),
    INCOMPLETE("INCOMPLETE"),
    PROCESSING("PROCESSING");

    companion object {
        fun fromValue(value: String): StatusType? =
            StatusType.values().firstOrNull { it.value == value }
    }
}

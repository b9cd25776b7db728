/*
 * Lists the two verification states; fromValue returns null unless the string matches exactly.
 */
package ae.velvolix.fragments.validation

enum class VerificationState(var value: String) {
    VERIFIED("VERIFIED"),
    UNVERIFIED("UNVERIFIED");

    companion object {
        fun fromValue(value: String): VerificationState? =
            VerificationState.values().firstOrNull { it.value == value }
    }
}

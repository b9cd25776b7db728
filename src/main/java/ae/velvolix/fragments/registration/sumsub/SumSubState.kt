/*
 * Maps event name strings to enum constants; fromState checks every constant for an exact,
 * case-sensitive match.
 */
package ae.velvolix.fragments.registration.sumsub

enum class SumSubState(private val state: String) {
    ON_SUBMITTED("idCheck.onApplicantSubmitted"),
    ON_RESUBMITTED("idCheck.onApplicantResubmitted");

    companion object {
        fun fromState(s: String): SumSubState? {
            for (state in values()) {
                if (state.state == s) {
                    return state
                }
            }
            // No constant matched, so callers must handle null.
            return null
        }
    }
}

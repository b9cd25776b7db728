/*
 * Maps an API profile-state string to an enum value.
 */
package ae.velvolix.utils

enum class ProfileState {
    VERIFIED, IN_PROGRESS, REJECTED, FAILED, UNVERIFIED, EXPIRED, UNDEFINED;
    companion object {
        /**
         * Matching ignores case, so "In_Progress" gives IN_PROGRESS. Null or unknown text gives
         * UNDEFINED.
         */
        fun fromApiValue(state: String?) : ProfileState {
            return when(state?.lowercase()){
                "verified" -> VERIFIED
                "unverified" -> UNVERIFIED
                "in_progress" -> IN_PROGRESS
                "failed" -> FAILED
                "rejected" -> REJECTED
                "expired" -> EXPIRED
                else -> UNDEFINED
            }
        }
    }
}

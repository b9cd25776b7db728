package unnamed

/**
 * True after a sign-up whose referral code was accepted (the OTP screens set isFirstLaunch) while
 * the referral texts are still held; the home screen then shows the earned-credit snackbar once and
 * clears both.
 */
val AppSession.hasPendingReferral: Boolean
    get() = isFirstLaunch && referralInfo != null

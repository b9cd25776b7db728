package unnamed

import ae.velvolix.datamodel.EarnedNPendingCreditResponse

/** The credits a customer earned, or has pending, from referring friends. */
interface ReferralDataSource {
    suspend fun fetchReferralCreditsHistory(login: String, currency: String): EarnedNPendingCreditResponse?
}

package unnamed

import ae.velvolix.datamodel.EarnedNPendingCreditResponse
import ae.velvolix.datamodel.ReferralHistoryBody

/** [ReferralDataSource] on the credits/referral_info endpoint of [ApiService]. */
class ReferralService(private val api: ApiService) : ReferralDataSource {

    override suspend fun fetchReferralCreditsHistory(login: String, currency: String): EarnedNPendingCreditResponse? =
        api.getReferralInfo(ReferralHistoryBody(login, currency))
}

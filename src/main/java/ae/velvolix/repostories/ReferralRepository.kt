/*
 * Wraps the referral credits-history fetch in a cold flow; a thrown exception becomes one response
 * built from its message.
 */
package ae.velvolix.repostories

import ae.velvolix.datamodel.EarnedNPendingCreditResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.ReferralDataSource

class ReferralRepository(private val referralDataSource: ReferralDataSource) {


    /**
     * Login and currency are passed unchanged to the data source.
     */
    fun getReferralCreditsHistory(login:String,currency:String): Flow<EarnedNPendingCreditResponse?> = flow {
        emit(referralDataSource.fetchReferralCreditsHistory(login, currency))
    }.catch {
        emit(EarnedNPendingCreditResponse(it.message))
    }




}

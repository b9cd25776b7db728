package unnamed

import ae.velvolix.datamodel.nimbus.BannerAPIBody
import ae.velvolix.datamodel.nimbus.HomeBanner
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Data of the carshare home screen that is not the vehicle search: the banner on top of the bottom
 * sheet (outstanding balance, pending profile, incomplete documents), read from the customer
 * checklist.
 */
class HomeRepository(private val apiService: ApiService) {

    /** Emits the checklist banner once; a failed call emits an empty banner (no id, nothing shown). */
    fun fetchTopBanner(body: BannerAPIBody): Flow<HomeBanner> = flow {
        emit(customerChecklist(body))
    }.catch {
        Timber.debug("top banner failed: ${it.message}")
        emit(HomeBanner(it.message, null))
    }

    // ApiService declares the call in its compiled suspend form (a trailing Continuation), which
    // Retrofit runs as a coroutine call.
    private suspend fun customerChecklist(body: BannerAPIBody): HomeBanner =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            @Suppress("UNCHECKED_CAST")
            apiService.getCustomerChecklist(body, continuation)
        }
}

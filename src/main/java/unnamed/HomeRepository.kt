package unnamed

import ae.velvolix.datamodel.nimbus.BannerAPIBody
import ae.velvolix.datamodel.nimbus.HomeBanner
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

    private suspend fun customerChecklist(body: BannerAPIBody): HomeBanner = apiService.getCustomerChecklist(body)
}

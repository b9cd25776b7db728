/*
 * PickupVM loads a tenant's address list and sends order and end-delivery requests, showing
 * progress through the inherited isLoading and reporting failures through errorEvent.
 * getTenantAddresses starts an IO coroutine that waits on loadTenantAddresses, which turns the
 * repository's callback into a suspending result, and stores that result in tenantAddresses.
 * makeOrder and scheduleEndDelivery are suspend functions that the caller runs in its own
 * coroutine. Each returns a response or null.
 */
package ae.velvolix.lease.pickup

import ae.velvolix.base.BaseViewModel
import ae.velvolix.lease.datamodel.EndRequest
import ae.velvolix.lease.datamodel.LeasingStateApiResponse
import ae.velvolix.lease.datamodel.OrderRequest
import ae.velvolix.lease.datamodel.TenantAddressApiResponse
import ae.velvolix.lease.datamodel.TenantAddressModel
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.RequestCallback
import unnamed.ApiResult
import unnamed.LeaseApi
import unnamed.TenantRepository

/**
 * A Coroutine ViewModel class used to handle Pickup request/ order call.
 */
class PickupVM : BaseViewModel() {

    val tenantRepository = TenantRepository(isLoading)
    private suspend fun loadTenantAddresses(tenantCode: String): List<TenantAddressModel?>? {
        // Completed by exactly one of the two callbacks; the await at the end suspends until then.
        val deferred = CompletableDeferred<List<TenantAddressModel?>?>()

        try {


            tenantRepository.fetchTenantAddresses(
                tenantCode,
                object : RequestCallback {
                    override fun onSuccess(data: Any) {
                        // A success payload of any other type yields null instead of failing.
                        if (data is TenantAddressApiResponse) {
                            deferred.complete(data.tenants)
                        } else
                            deferred.complete(null)
                    }

                    override fun onError(appCode: String, error: Any?) {
                        // Completing before posting means the caller's await resumes with null
                        // while the error is reported separately.
                        deferred.complete(null)
                        errorEvent.postValue(error)
                    }
                })
        } catch (e: Exception) {

        }
        return deferred.await()
    }

    /**
     * Stays null until a load finishes, and is null again after a failed load.
     */
    var tenantAddresses: List<TenantAddressModel?>? = null
        private set
    fun getTenantAddresses(tenantCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Loading is shown before the request and cleared only after the result has been
                // stored.
                isLoading.postValue(true)
                coroutineScope {
                    val job1 = async { loadTenantAddresses(tenantCode) }
                    val results = job1.await()
                    tenantAddresses = results
                    isLoading.postValue(false)
                }
            } catch (e: Exception) {

            }

        }
    }

    suspend fun makeOrder(orderRequest: OrderRequest): LeasingStateApiResponse? {
        val deferred = CompletableDeferred<LeasingStateApiResponse?>()
        try {
            isLoading.postValue(true)
            val apiResult = executeApiCall(LeaseApi.service.makeOrder(orderRequest))
            when (apiResult) {
                is ApiResult.Success -> {
                    deferred.complete(apiResult.data)
                }
                is ApiResult.Failure -> {
                    // Failures with one of these three codes are passed back silently. For
                    // example, code "NIM-10" returns the response body with no error event, while
                    // any other code posts the message first.
                    if (!arrayOf("NIM-12", "NIM-10", "NIM-83").contains(apiResult.data.code)) {
                        errorEvent.value = apiResult.errorMessage()
                    }
                    deferred.complete(apiResult.data)
                }
                else -> {
                    // Result kinds other than Success or Failure give the caller null.
                    deferred.complete(null)
                    errorEvent.postValue(apiResult.errorMessage())
                }
            }

            isLoading.postValue(false)
        } catch (e: Exception) {
            isLoading.postValue(false)
            deferred.complete(null)
            // A thrown exception still clears loading and emits a null error, so observers see the
            // attempt end.
            errorEvent.postValue(null)
        }

        // Every path above has already completed the deferred, so this returns at once.
        return deferred.await()
    }

    suspend fun scheduleEndDelivery(endRequest: EndRequest): LeasingStateApiResponse? {
        val deferred = CompletableDeferred<LeasingStateApiResponse?>()
        try {
            isLoading.postValue(true)
            val apiResult = executeApiCall(LeaseApi.service.scheduleEndDelivery(endRequest))
            // Unlike makeOrder, every non-success result posts its error and returns null.
            when (apiResult) {
                is ApiResult.Success -> {
                    deferred.complete(apiResult.data)
                }
                else -> {
                    deferred.complete(null)
                    errorEvent.postValue(apiResult.errorMessage())
                }
            }

            isLoading.postValue(false)
        } catch (e: Exception) {
            isLoading.postValue(false)
            deferred.complete(null)
            errorEvent.postValue(null)
        }

        return deferred.await()
    }
}

/*
 * Keeps a user's address book and the chosen address in LiveData, and applies server results to
 * them. Loading and error state go through the inherited isLoading and errorEvent. The callback
 * methods pass through RequestHelper and post their values, while the suspend methods set the
 * values directly and return a Boolean or the response. Deleting, changing the default, updating
 * and creating all edit the current addressList value in place, so loadAddresses or loadDefault
 * must fill it first. Until then those edits are skipped.
 */
package ae.velvolix.lease.address.viewmodel

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseViewModel
import ae.velvolix.lease.address.model.remote.AddressData
import ae.velvolix.lease.address.model.remote.AddressListResponse
import ae.velvolix.lease.address.model.remote.AddressResponse
import ae.velvolix.services.location.EkarGeocoder
import ae.velvolix.utils.awaitResult
import android.location.Location
import kotlinx.coroutines.launch
import unnamed.AnalyticsProvider
import unnamed.ApiService
import androidx.lifecycle.MutableLiveData
import unnamed.RequestHelper
import unnamed.Resource
import unnamed.RequestCallback
import unnamed.UserProvider
import unnamed.UserSession
import unnamed.LocationExtensionsKt
import ae.velvolix.lease.datamodel.EndRequest
import ae.velvolix.lease.datamodel.LeasingStateApiResponse
import ae.velvolix.lease.datamodel.OrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import unnamed.LeaseApi

class  AddressViewModel constructor(
    private val api: ApiService,
    private val geocoder: EkarGeocoder,
    private val countryProvider: AnalyticsProvider,
    private val profileUseCase : ProfileUseCase,
    private val userProvider:UserProvider

) : BaseViewModel() {

    /**
     * Callbacks change this list in place and then post the same instance again, so observers see
     * the edit.
     */
    val addressList = MutableLiveData<MutableList<AddressData>>()
    val selectedAddress = MutableLiveData<AddressData>()

    private val requestHelper = RequestHelper(isLoading)

    init {
        // Starts as not loading, so the UI shows no progress until a request begins.
        isLoading.postValue(false)
    }

    fun deleteAddress(address: AddressData) {

        isLoading.postValue(true)

        // Only the id is sent, as a string. The success payload is ignored, and the local list is
        // trimmed instead.
        requestHelper.deleteAddress(HashMap<String, Any>().apply {
            this["id"] = address.id.toString()
        }, object : RequestCallback {
            override fun onError(appCode: String, error: Any?) {
                isLoading.postValue(false)
                errorEvent.postValue(error)
            }

            override fun onSuccess(data: Any) {
                // remove relies on AddressData equality. If no entry is equal, the list stays the
                // same but is still posted again.
                addressList.value?.remove(address)
                addressList.postValue(addressList.value)
                isLoading.postValue(false)
            }
        })
    }

    suspend fun getAddressData(
        location: Location,
        label: String?,
        buildingNumber: String,
        floor: String
    ) = geocoder.reverseGeocode(location, false).let { address ->
        val countryCode = address?.countryCode ?: countryProvider().toString()
        AddressData(
            label,
            UserSession.getInstance().user?.customer?.login,
            countryCode,
            address?.let(LocationExtensionsKt::getLocalityOrArea),
            buildingNumber,
            floor,
            "",
            location.latitude.toString(),
            location.longitude.toString(),
            false,
            null
        )
    }

    fun loadAddresses() {
        isLoading.postValue(true)

        requestHelper.getAddresses(userProvider.getLogin(), object : RequestCallback {
            override fun onError(appCode: String, error: Any?) {
                isLoading.postValue(false)
                errorEvent.postValue(error)
            }

            override fun onSuccess(data: Any) {
                if (data is AddressListResponse) {
                    // A response with a null addressList posts null, which clears the list for
                    // observers.
                    addressList.postValue(data.addressList?.toMutableList())
                }
                // Loading is cleared even when the payload is not an AddressListResponse.
                isLoading.postValue(false)
            }
        })
    }

    fun setDefaultAddress(addressData: AddressData) {

        isLoading.postValue(true)
        val defaultAddressRequest = HashMap<String, Any>().apply {
            this["login"] = userProvider.getLogin()
            this["address_id"] = addressData.id.toString()
        }

        requestHelper.setDefaultAddress(defaultAddressRequest, object : RequestCallback {

            override fun onError(appCode: String, error: Any?) {
                isLoading.postValue(false)
                errorEvent.postValue(error)
            }

            override fun onSuccess(data: Any) {

                if (data is AddressResponse) {
                    val newDefault = data.addressData
                    // The server's copy is marked default before it is stored on the customer, and
                    // the user is then saved so the change persists.
                    newDefault?.isDefault = true
                    userProvider.invoke()?.customer?.setDefaultAddress(newDefault)
                    userProvider.saveUser()

                    // The first entry still flagged default has its flag cleared and is written
                    // back at its own index.
                    addressList.value?.filter { it.isDefault }?.let { addressFilter ->
                        if (addressFilter.isNotEmpty()) {

                            addressFilter[0].let { prevDefaultAddress ->
                                val prevDefaultAddressIndex = addressList.value?.indexOf(prevDefaultAddress)
                                prevDefaultAddress.isDefault = false

                                prevDefaultAddressIndex?.let { prevIndex ->
                                    addressList.value?.set(prevIndex, prevDefaultAddress)
                                }
                            }
                        }
                    }


                    // The entry whose id matches the server response is replaced by the caller's
                    // addressData, now flagged default. It is not replaced by the server copy.
                    addressList.value?.filter { it.id == data.addressData?.id }?.let { defaultAddressFilter ->

                        if (defaultAddressFilter.isNotEmpty()) {
                            defaultAddressFilter[0].let { newDefaultAddress ->

                                val newDefaultAddressIndex = addressList.value?.indexOf(newDefaultAddress)
                                addressData.isDefault = true

                                newDefaultAddressIndex?.let {
                                    addressList.value?.set(newDefaultAddressIndex, addressData)
                                }
                            }
                        }
                    }

                    // Posting the same list again tells observers about both flag changes at once.
                    addressList.postValue(addressList.value)

                }
                isLoading.postValue(false)

            }

        })
    }

    fun selectAddress(address: AddressData) {
        selectedAddress.postValue(address)
    }

    suspend fun updateLeaseDeliveryAddress(data: AddressData): Boolean {
        // Setting value directly needs the main thread, unlike the postValue calls in the callback
        // methods.
        isLoading.value = true
        return api.updateAddress(data).awaitResult().let { result ->
            isLoading.value = false
            when (result) {
                is Resource.Success<*> -> {
                    (result.data as AddressResponse).addressData?.let { newAddress ->
                        addressList.value?.apply {
                            // first throws NoSuchElementException when no cached address has the
                            // returned id. A null addressList skips this block, but the method
                            // still returns true.
                            val oldAddress = first { oldAddress ->
                                oldAddress.id == newAddress.id
                            }
                            set(indexOf(oldAddress), newAddress)

                            if(newAddress.id == oldAddress.id) {
                                selectAddress(newAddress)
                            }

                        }
                    }
                    true
                }
                else -> {
                    // Any non-success result sends its error to errorEvent and returns false, and
                    // the list is left as it was.
                    errorEvent.emit(result.error)
                    false
                }
            }
        }
    }

    /**
     * The coroutine is started by launch and wrapped in withProgress. The fetched profile is not
     * used here.
     */
    fun updateProfile() = launch {
        withProgress {
            profileUseCase.fetchProfile()
        }
    }

    suspend fun createNewAddress(data: AddressData): Boolean {
        isLoading.value = true
        return api.createNewAddress(data).awaitResult().let { result ->
            isLoading.value = false
            when (result) {
                is Resource.Success<*> -> {
                    (result.data as AddressResponse).addressData?.let { newAddress ->
                        addressList.value?.apply {
                            // The new address goes to the end of the list only if the list is
                            // loaded. It is selected either way.
                            add(newAddress)
                        }
                        selectAddress(newAddress)
                    }
                    true
                }
                else -> {
                    errorEvent.emit(result.error)
                    false
                }
            }
        }
    }

    /** Loads the address book and selects its default address (the first one when none is marked). */
    fun loadDefault() {
        isLoading.postValue(true)
        requestHelper.getAddresses(userProvider.getLogin(), object : RequestCallback {
            override fun onError(appCode: String, error: Any?) {
                isLoading.postValue(false)
                errorEvent.postValue(error)
            }

            override fun onSuccess(data: Any) {
                if (data is AddressListResponse) {
                    val list = data.addressList.orEmpty()
                    addressList.postValue(list.toMutableList())
                    (list.firstOrNull { it.isDefault } ?: list.firstOrNull())?.let(::selectAddress)
                }
                isLoading.postValue(false)
            }
        })
    }

    /** Places the lease order; the answer whatever its code (card, 3-D Secure), null when the call failed. */
    suspend fun createOrder(request: OrderRequest): LeasingStateApiResponse? = orderCall(LeaseApi.service.makeOrder(request))

    /** Books the end-of-lease pickup at the address of [request]; as [createOrder]. */
    suspend fun scheduleDelivery(request: EndRequest): LeasingStateApiResponse? =
        orderCall(LeaseApi.service.scheduleEndDelivery(request))

    /**
     * Runs the blocking Retrofit execute on Dispatchers.IO, so isLoading stays true for the whole
     * round trip.
     */
    private suspend fun orderCall(call: Call<LeasingStateApiResponse>): LeasingStateApiResponse? {
        isLoading.value = true
        return try {
            // A null body, which Retrofit gives for unsuccessful HTTP responses, sets errorEvent
            // to null and returns null.
            withContext(Dispatchers.IO) { call.execute().body() }.also { if (it == null) errorEvent.value = null }
        } catch (e: Exception) {
            // Network or parsing exceptions put their message on errorEvent, and the caller gets
            // null.
            errorEvent.value = e.message
            null
        } finally {
            // Runs on every path, including exceptions, so the progress state is always reset.
            isLoading.value = false
        }
    }
}

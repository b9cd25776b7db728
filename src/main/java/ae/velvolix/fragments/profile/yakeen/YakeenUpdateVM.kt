/*
 * Sends the profile update built by YakeenUpdateFragment and reports the outcome through LiveData.
 * It also keeps idType for the fragment between picker selection and submission. A successful
 * response's code is sent as a one-shot errorMessage event, which the fragment compares with its
 * success marker. A failed call sends an empty string and puts the error in errorEvent.
 */
package ae.velvolix.fragments.profile.yakeen

import ae.velvolix.base.BaseViewModel
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.ApiService

class YakeenUpdateVM(
    private val api: ApiService
) : BaseViewModel() {
    /**
     * Kept in the ViewModel, so it survives configuration changes that recreate the fragment.
     */
    var idType = IdType.NONE

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: SingleLiveEvent<String>
        get() = _errorMessage

    /**
     * isLoading is reset to false after either outcome, so the fragment's progress dialog is
     * dismissed once the call completes.
     */
    fun updateUserDetail(map: HashMap<String, Any?>): Job {
        return viewModelScope.launch {
            isLoading.value = true
            val responseData = api.updateCustomerProfileKSAReg(
                map
            ).executeApiCall()
            when (responseData) {
                is ApiResult.Success -> {
                    _errorMessage.sendEvent(responseData.data.code)
                }
                else -> {
                    // The empty string makes the fragment log a failure event, while errorEvent
                    // carries the message shown to the user.
                    _errorMessage.sendEvent("")
                    errorEvent.value = responseData.error
                }
            }
            isLoading.value = false
        }
    }
}

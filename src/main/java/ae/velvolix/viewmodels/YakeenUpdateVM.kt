/*
 * Sends a profile update request and sets isLoading for the length of the call. On success, the
 * response message goes to errorMessage. On failure, errorMessage is sent an empty string and
 * errorEvent is set to the error message.
 */
package ae.velvolix.viewmodels

import ae.velvolix.base.BaseViewModel
import ae.velvolix.utils.awaitResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.Resource
import unnamed.SingleEventLiveData

class YakeenUpdateVM(private val api: ApiService) : BaseViewModel() {

    var idType = IdType.NONE
    val errorMessage = SingleEventLiveData<String>()

    fun updateUserDetail(request: HashMap<String, Any>) =  viewModelScope.launch {
        isLoading.value = true
        val res = api.updateCustomerProfileKSAReg(request).awaitResult()
        if (res is Resource.Success) {
            errorMessage.emit(res.data.message)
        }else {
            errorMessage.emit("")
            errorEvent.value = res.message
        }
        isLoading.value = false
    }
}

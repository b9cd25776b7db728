package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the address book calls of the backend with callbacks. The loading flag is raised when a
 * call goes out; the callbacks lower it. A body with code "NIM-0" is handed to onSuccess; any
 * other body, an error body or a failed call goes to onError with the code (or "") and the
 * server's message (or the exception).
 */
class RequestHelper(private val loading: MutableLiveData<Boolean>) {

    private val api: ApiService
        get() = ServiceLocator.getApiService()

    fun getAddresses(login: String, callback: RequestCallback) =
        enqueue(api.getCustomerAddressList(login), callback)

    fun setDefaultAddress(request: Map<String, Any>, callback: RequestCallback) =
        enqueue(api.setCustomerDefaultAddress(request), callback)

    fun deleteAddress(request: Map<String, Any>, callback: RequestCallback) =
        enqueue(api.deleteAddress(request), callback)

    fun fetchTenantAddresses(tenantCode: String, callback: RequestCallback) =
        enqueue(api.getTenantAddresses(tenantCode), callback)

    private fun <T : BaseModel> enqueue(call: Call<T>, callback: RequestCallback) {
        loading.postValue(true)
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                loading.postValue(false)
                val body = response.body()
                when {
                    body != null && body.code == "NIM-0" -> callback.onSuccess(body)
                    body != null -> callback.onError(body.code ?: "", body.message)
                    else -> {
                        val error = try {
                            response.errorBody()?.string()?.let { Gson().fromJson(it, BaseModel::class.java) }
                        } catch (e: Exception) {
                            null
                        }
                        callback.onError(error?.code ?: response.code().toString(), error?.message ?: response.message())
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                loading.postValue(false)
                callback.onError("", t)
            }
        })
    }
}

package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the customer's KSA registration details (phone, driving licence dates, national ID
 * version) to the backend and hands back its answer's code ("NIM-0" when they were saved), or null
 * when no answer came.
 */
class ProfileUpdateTask(private val callback: (String?) -> Unit) {

    fun execute(details: HashMap<String, Any>) {
        ApiClient.getApi().updateCustomerProfileKSAReg(details).enqueue(object : Callback<BaseModel> {
            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                val body = response.body() ?: try {
                    response.errorBody()?.string()?.let { com.google.gson.Gson().fromJson(it, BaseModel::class.java) }
                } catch (e: Exception) {
                    null
                }
                callback(body?.code)
            }

            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                callback(null)
            }
        })
    }
}

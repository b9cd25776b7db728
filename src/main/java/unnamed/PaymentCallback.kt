package unnamed

import ae.velvolix.datamodel.ThreeDSModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.google.gson.Gson

/**
 * Finishes a 3-D Secure payment: posts the model (payment, action type, login, country) to
 * payments/finish_3ds and hands the answer to onResult on the main thread. An error answer is read
 * from its body so its code and message reach the screen; a failed call gives a response without
 * a code whose message is the failure's, and a body that cannot be read gives null.
 */
class PaymentCallback(private val onResult: (ThreeDsResponse?) -> Unit) {

    fun execute(model: ThreeDSModel) {
        ServiceLocator.getApiService().finish3ds(model).enqueue(object : Callback<ThreeDsResponse> {
            override fun onResponse(call: Call<ThreeDsResponse>, response: Response<ThreeDsResponse>) {
                val body = response.body() ?: try {
                    response.errorBody()?.string()?.let { Gson().fromJson(it, ThreeDsResponse::class.java) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                onResult(body)
            }

            override fun onFailure(call: Call<ThreeDsResponse>, t: Throwable) {
                val failure = ThreeDsResponse()
                failure.message = t.message
                onResult(failure)
            }
        })
    }
}

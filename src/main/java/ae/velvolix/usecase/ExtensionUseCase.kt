/*
 * Requests an extension estimate from the API and passes back, through the callback, the
 * response's fee list with one extra entry for the extension itself.
 */
package ae.velvolix.usecase

import ae.velvolix.utils.executeApiCall

import ae.velvolix.datamodel.nimbus.FeesModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.ApiResult
import unnamed.ExtensionResult
import unnamed.UaePassApi

class ExtensionUseCase(
    val api: UaePassApi
) {
    fun invoke(scope: CoroutineScope, productCode: String, request: ExtensionRequest, callback: (result: ExtensionResult) -> Unit): Job = scope.launch {
        val call = api.estimateExtension(request)
        val apiResult = executeApiCall(call)

        val result = if (apiResult is ApiResult.Success) {
            val response = apiResult.value
            val responseData = response.data
            // The fees are copied into a mutable list so the product entry can be appended. That
            // entry uses the lowercased code as its name and the uppercased code as its label, so
            // "Daily" gives daily and DAILY.
            val fees = responseData.fees.toMutableList()
            val feesModel = FeesModel(
                /* name = */ productCode.lowercase(),
                /* amount = */ responseData.amount,
                /* label = */ productCode.uppercase()
            )
            fees.add(feesModel)
            ExtensionResult(success = true, fees = fees)
        } else {
            val message = apiResult.errorMessage()
            ExtensionResult(success = false, message = message)
        }
        callback(result)
    }
}

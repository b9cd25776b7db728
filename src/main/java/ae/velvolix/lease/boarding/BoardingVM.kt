/*
 * Runs a vehicle boarding flow: it starts or ends use of a reservation with a scanned QR token,
 * uploads car photos, and submits a damage answer with their URLs. Each network call runs in
 * viewModelScope, sets isLoading around the request, and reports failures through errorEvent,
 * where null stands for a caught exception. The reservationId, optional transferId and vscAction
 * flag come from SavedStateHandle, and vscAction picks the onboarding or offboarding endpoints and
 * upload type. Callers set position to the target slot in answers before onFilePicked, because a
 * successful upload writes its URL at that index.
 */
package ae.velvolix.lease.boarding

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.DamageAnswerModel
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiResult
import unnamed.BoardingAnswer
import unnamed.FileUtils
import unnamed.LoadingLiveData
import unnamed.UaePassApi
import unnamed.UserProvider
import java.io.File

class BoardingVM(
    private val state: SavedStateHandle,
    val api: UaePassApi,
    private val userProvider: UserProvider
) : BaseViewModel() {

    /**
     * Holds the boarding answers whose image URLs postBoardingAnswers collects; the list starts
     * empty with capacity 4, so entries must exist before an upload indexes into it.
     */
    val answers = LoadingLiveData<MutableList<BoardingAnswer>>(ArrayList(4))
    /**
     * Index into answers for the pending upload; -1 means none, and every failed pick or upload
     * sets it back to -1.
     */
    var position = -1
    /**
     * Reused across submissions, since postBoardingAnswers overwrites its comment and imageUrls on
     * each call.
     */
    private val damageAnswer = DamageAnswerModel("damages", "yes", "")
    /**
     * A missing reservationId throws during construction, so this view model cannot exist without
     * one.
     */
    private val reservationId: String = state["reservationId"]
        ?: error("fragment args must have reservationId")
    /**
     * A non-null transferId sends endOrderUsage to the transfer endpoint and makes hasTransfer
     * true.
     */
    private val transferId: String? = state["transferId"]
    val vscAction: Boolean = state["vscAction"]
        ?: error("fragment args must have action")
    val successEvent = SingleLiveEvent<Unit?>()
    val navigateEvent = SingleLiveEvent<Unit?>()
    val finishEvent = SingleLiveEvent<Unit?>()

    /**
     * On success the screen waits 6 seconds with isLoading still true, then navigates. An
     * ApiResult.Error sets errorEvent and still navigates, and any other result only reports its
     * error.
     */
    fun startOrderUsage(qrToken: String) = viewModelScope.launch {
        try {
            isLoading.value = true
            val requestData = HashMap<String, Any>()
            requestData["qr_token"] = qrToken
            requestData["login"] = userProvider.login()
            requestData["reservation_id"] = reservationId
            val result = api.startOrder(requestData).executeApiCall()
            when (result) {
                is ApiResult.Success -> {
                    delay(6000)
                    navigateEvent.call()
                }

                is ApiResult.Error -> {
                    errorEvent.value = result.errorRes
                    navigateEvent.call()
                }

                else -> errorEvent.value = result.errorRes
            }
            isLoading.value = false
        } catch (ex: Exception) {
            isLoading.value = false
            errorEvent.value = null
        }
    }

    fun endOrderUsage(qrToken: String) = viewModelScope.launch {
        try {
            isLoading.value = true
            val requestData = HashMap<String, Any>()
            requestData["qr_token"] = qrToken
            requestData["login"] = userProvider.login()
            requestData["reservation_id"] = reservationId
            // The same null check adds transfer_id and picks endTransferOrder over endOrder.
            transferId?.let { requestData["transfer_id"] = it }
            val result =
                (if (transferId == null) api.endOrder(requestData)
                else api.endTransferOrder(requestData)).executeApiCall()
            when (result) {
                is ApiResult.Success -> {
                    // For example, with transferId "T1" success waits 6 seconds and then
                    // navigates; with no transferId there is no delay and finishEvent fires.
                    if (transferId != null)
                        delay(6000)
                    isLoading.value = false
                    if (hasTransfer()) navigateEvent.call()
                    else finishEvent.call()
                }

                is ApiResult.Error -> {
                    errorEvent.value = result.errorRes
                    navigateEvent.call()
                }

                else -> errorEvent.value = result.errorRes
            }
            isLoading.value = false
        } catch (ex: Exception) {
            isLoading.value = false
            errorEvent.value = null
        }
    }

    fun hasTransfer() = transferId != null

    /**
     * Uses postValue, which LiveData accepts from any thread. A null or blank path clears position
     * and reports err_invalid_file without uploading.
     */
    fun onFilePicked(filePath: String?) {
        isLoading.postValue(true)
        if (filePath == null || filePath.isBlank()) {
            position = -1
            isLoading.postValue(false)
            errorEvent.postValue(R.string.err_invalid_file)
            return
        }
        // Below Android Q the picked file is copied into cache first. A null copy is reported
        // as an invalid file.
        val file = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            FileUtils.copyToCache(File(filePath)) ?: run {
                position = -1
                isLoading.postValue(false)
                errorEvent.postValue(R.string.err_invalid_file)
                return
            }
        else File(FileUtils.resolvePath(filePath))
        uploadFile(file)
    }

    private fun uploadFile(file: File) {
        viewModelScope.launch {
            try {
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                val body =
                    MultipartBody.Part.createFormData("file", file.name, requestFile)
                val type =
                    (if (vscAction) "onboarding"
                    else "offboarding").toRequestBody("text/plain".toMediaTypeOrNull())
                val id = reservationId.toRequestBody("text/plain".toMediaTypeOrNull())
                // Sets isLoading directly here on the coroutine, after onFilePicked has already
                // posted it.
                isLoading.value = true
                val result = api.uploadImage(id, type, body).executeApiCall()
                when (result) {
                    is ApiResult.Success -> answers.value?.let {
                        // Writes the uploaded URL into the slot at position and assigns the same
                        // list back, so observers of answers are notified.
                        it[position].setImageUrl(result.data.uploadedFile.url)
                        answers.value = it
                    }

                    else -> {
                        errorEvent.value = result.errorRes
                        position = -1
                    }
                }
                isLoading.value = false
            } catch (ex: Exception) {
                position = -1
                isLoading.value = false
                errorEvent.value = null
            }
        }
    }

    fun postBoardingAnswers(comment: String) {
        val paths = ArrayList<String>(4)
        answers.value?.forEach { dt ->
            val path = dt.getImageUrl()
            if (path != null && !path.isBlank()) paths.add(path)
        }
        // For example, three answers with URLs and one blank give three paths, so err_no_car_image
        // is shown and nothing is sent; all four URLs must be present.
        if (paths.isEmpty() || paths.size < 4) {
            errorEvent.value = R.string.err_no_car_image
            return
        }
        viewModelScope.launch {
            try {
                isLoading.value = true
                damageAnswer.comment = comment
                damageAnswer.imageUrls = paths
                val request = HashMap<String, Any>()
                // The request carries a single-element answers list plus reservation_id, and
                // vscAction picks onboardingAnswers or offboardingAnswers.
                request["answers"] = mutableListOf(damageAnswer)
                request["reservation_id"] = reservationId
                val result =
                    (if (vscAction) api.onboardingAnswers(request)
                    else api.offboardingAnswers(request)).executeApiCall()
                // Success fires successEvent once; any other result shows that result's errorRes.
                if (result is ApiResult.Success) successEvent.call()
                else errorEvent.value = result.errorRes
                isLoading.value = false
            } catch (ex: Exception) {
                isLoading.value = false
                errorEvent.value = null
            }
        }
    }

    companion object {

    }
}

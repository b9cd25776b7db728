/*
 * Runs the host vehicle on-boarding or off-boarding step. It reads one hosting request from saved
 * state, uploads vehicle images one at a time into a shared document list, and then submits the
 * review. processFile resolves a picked path to a file and launches uploadDocument, which posts
 * the image as multipart data and stores the returned file name at selectedPosition. onProceed
 * copies the comment and the collected names into the request's review and sends the on- or
 * off-board call. documentType is reset to -1 after each attempt, so callers must set it and
 * selectedPosition before every upload.
 */
package ae.velvolix.p2p.boarding

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.p2p.model.HostOffBoardRequest
import ae.velvolix.p2p.model.HostOnBoardRequest
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall

import android.os.Build

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import unnamed.ApiResult
import unnamed.BaseModel
import unnamed.AppUtils
import unnamed.LoadingLiveData
import unnamed.HostingRequest
import unnamed.UaePassApi
import unnamed.VehicleImage
import unnamed.documentTypeName

class HostVehicleBoardingViewModel(
    savedStateHandle: SavedStateHandle,
    val api: UaePassApi,
) : BaseViewModel() {

    private val _documents = LoadingLiveData<ArrayList<VehicleImage>>()
    val documents: LiveData<ArrayList<VehicleImage>>
        get() = _documents
    /**
     * Starts at -1 and must hold a valid index into the documents list before an upload result can
     * be stored.
     */
    var selectedPosition = -1
    var comment = ""
    val doneEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    init {
        // The list starts empty; 4 is only its initial capacity.
        _documents.value = ArrayList(4)
    }

    private val offBoardRequest: HostOffBoardRequest? = savedStateHandle["OFFBOARD_REQUEST"]
    private val onBoardRequest: HostOnBoardRequest? = savedStateHandle["ONBOARD_REQUEST"]

    /**
     * The off-board request is used if both keys are saved; if neither is saved, construction
     * throws IllegalStateException.
     */
    private val request: HostingRequest = offBoardRequest ?: onBoardRequest ?: error("request is null")
    val isOnBoard: Boolean = request is HostOnBoardRequest

    /**
     * processFile refuses to upload while this is -1, and every upload attempt resets it to -1.
     */
    var documentType = -1

    @Throws(IOException::class)
    fun createDocumentFile(directory: File?): File {
        // The timestamp prefix plus the random suffix from createTempFile keeps names unique;
        // deleteOnExit removes the file only when the JVM exits normally.
        val file = File.createTempFile("doc_" + System.currentTimeMillis(), ".jpeg", directory)
        file.deleteOnExit()

        return file
    }

    fun buildBoardingCall(): Call<BaseModel> {
        // isOnBoard comes from the same request, so the branch taken always passes the non-null
        // request.
        return when (isOnBoard) {
            true -> api.hostOnBoard(onBoardRequest)
            false -> api.hostOffBoard(offBoardRequest)
        }
    }

    fun onProceed() {
        // Only entries with a non-blank imageName count, so three uploads and one blank entry give
        // a size of 3 and raise err_no_car_image.
        val list = ArrayList<String>(4)
        documents.value?.forEach {
            if (!it.imageName.isNullOrBlank()) {
                list.add(it.imageName!!)
            }
        }
        // All four vehicle images must be uploaded before proceeding
        if (list.isNullOrEmpty() || list.size < 4) {
            errorEvent.value = R.string.err_no_car_image
            return
        }
        viewModelScope.launch {
            // The review is changed in place before the call is built, so the sent body carries
            // the comment and image names.
            request.review.comments = comment
            request.review.imageUrls.clear()
            request.review.imageUrls.addAll(list)
            withProgress {
                val call = buildBoardingCall()
                executeCall(call)
                doneEvent.call()
            }
        }
    }

    fun processFile(filePath: String?) {
        isLoading.value = true

        @StringRes
        var errMessage: Int = ae.velvolix.R.string.err_invalid_file
        val fileUri = filePath
        if (fileUri.isNullOrBlank()) {
            isLoading.value = false
            errorEvent.value = errMessage
            documentType = -1
            return
        }

        // On Android 10 (Q) and later the path goes through processImagePath; on earlier versions
        // processImageFile may return null, which is rejected below.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val path = AppUtils.processImagePath(fileUri)
            File(path)
        } else {
            AppUtils.processImageFile(File(fileUri))
        }
        if (file == null || documentType == -1) {
            isLoading.value = false
            errorEvent.value = errMessage
            documentType = -1
            return
        }

        viewModelScope.launch {
            uploadDocument(file)
        }
    }

    suspend fun uploadDocument(file: File) {
        val type = documentTypeName(documentType)
            .toRequestBody("text/plain".toMediaTypeOrNull())

        val tripId = request.vehicleHostingId.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val body =
            MultipartBody.Part.createFormData("file", file.name, requestFile)

        // Sends two text/plain parts and one image part under the form field "file".
        val call = api.uploadBoardingImage(tripId, type, body)
        when (val result = call.executeApiCall()) {
            is ApiResult.Success -> {
                val list = _documents.value
                if (list != null) {
                    list[selectedPosition].imageName = result.data.payload.fileName
                    // Assigning the same list again makes observers see the changed element.
                    _documents.value = list
                }
            }

            else -> {
                errorEvent.value = result.error
            }
        }
        // Runs on both the success and error paths, which ends the loading state that processFile
        // started.
        isLoading.value = false
        documentType = -1
    }

    fun showError(error: String) {
        errorEvent.value = error
    }
}

/*
 * Backs the host eligibility screen by supplying the P2P card, tracking which eligibility
 * questions the user has ticked, uploading a vehicle licence image and submitting the host lead.
 * The card comes from the navigation arguments or, if they carry none, from the home content
 * fetched during construction. The uploaded document's URL is stored in the shared lead request,
 * so processFile must finish before submit for the licence to be sent with the lead.
 */
package ae.velvolix.p2p.registration.eligibility

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.lease.gateway.CarouselItem
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.utils.SingleLiveEvent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AppUtils
import unnamed.LoadingLiveData
import unnamed.MainApi

class HostEligibilityRegistrationVM(private val args: HostEligibilityRegistrationFragmentArgs, private val api: MainApi) : BaseViewModel() {
    private val _card = LoadingLiveData<CarouselItem>()
    val card: LiveData<CarouselItem>
        get() = _card
    private val _vehicle = SingleLiveEvent<HostVehicle>()
    val vehicle: LiveData<HostVehicle>
        get() = _vehicle
    /**
     * Holds each ticked question id at most once, because toggleQuestion removes an id that is
     * already present instead of adding it again.
     */
    private val selectedQuestionIds = arrayListOf<Int>()
    private val leadRequest = VehicleHostLeadRequest()
    private var selectedFile: File? = null
    private val _message = SingleLiveEvent<String>()
    val message: LiveData<String>
        get() = _message

    init {
        fetchData()
    }

    // Loads the whole home content and picks the P2P card from it
    private suspend fun fetchCard(): CarouselItem? {
        return executeCall(api.getHomeContent())
            .data
            .carousel
            .firstOrNull { it.type == CarouselItem.Type.P2P }
    }

    /**
     * Loading stays on for the whole fetch. The completion handler clears it whether the job
     * finishes, fails or is cancelled, and this includes the early return when the arguments
     * already carry a card.
     */
    private fun fetchData(): DisposableHandle = viewModelScope.launch {
        isLoading.value = true
        val argsCard = args.card
        if (argsCard != null) {
            _card.value = argsCard
            return@launch
        }
        val fetched = fetchCard()
        // When no P2P card exists, the error is shown and the card is still set to null, so
        // observers receive an empty value.
        if (fetched == null) {
            showError("P2P card not found")
        }
        _card.value = fetched
    }.invokeOnCompletion {
        isLoading.value = false
    }

    @Throws(IOException::class)
    fun createTempImageFile(dir: File?): File {
        // A null dir makes File.createTempFile use the system temp directory. The millisecond
        // timestamp in the prefix labels each file with its creation time.
        return File.createTempFile("doc_${System.currentTimeMillis()}", ".jpeg", dir).apply {
            deleteOnExit()
        }
    }

    fun areAllQuestionsAnswered(): Boolean {
        val card = card.value ?: return false
        val questions = card.eligibilityQuestions ?: return false
        if (questions.isEmpty()) return false
        // Only the counts are compared. With three questions, ticking ids 1, 2 and 3 gives true,
        // and toggling 2 again drops the size to two and gives false. An empty or missing question
        // list always gives false.
        return selectedQuestionIds.size == questions.size
    }

    fun isQuestionSelected(id: Int): Boolean {
        return selectedQuestionIds.contains(id)
    }

    fun showError(error: String) {
        errorEvent.emit(error)
    }

    fun processFile() {
        // setSelectedFile must be called first. Otherwise an invalid-file error is emitted and
        // nothing is uploaded.
        val file = selectedFile
        if (file == null) {
            errorEvent.emit(R.string.err_invalid_file)
            return
        }
        val compressed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(AppUtils.compressImagePath(file.path))
        } else {
            AppUtils.compressImageFile(File(file.path))
        }
        // Only the pre-Q branch can produce null here, because constructing a File never returns
        // null.
        if (compressed == null) {
            errorEvent.emit(R.string.err_invalid_file)
            return
        }
        viewModelScope.launch {
            withProgress {
                val textType = "text/plain".toMediaTypeOrNull()
                val imgType = "image/*".toMediaTypeOrNull()
                val reqFile = compressed.asRequestBody(imgType)
                val body = MultipartBody.Part.createFormData("file", compressed.name, reqFile)

                val response = executeCall(
                    api.uploadDocument("vehicle_license".toRequestBody(textType), body)
                )
                // The URL is stored under the same "vehicle_license" key that was sent with the
                // upload. If vehicleDocuments is null, nothing is stored, but the URL is still
                // emitted as a message.
                leadRequest.vehicleDocuments?.put("vehicle_license", response.data.url)
                _message.emit(response.data.url)
            }
        }
    }

    fun setSelectedFile(file: File) {
        selectedFile = file
    }

    fun toggleQuestion(id: Int) {
        if (selectedQuestionIds.contains(id)) {
            selectedQuestionIds.remove(id)
        } else {
            selectedQuestionIds.add(id)
        }
    }

    /**
     * Sends the lead request as it has been built up so far and emits the returned vehicle through
     * a single-shot event.
     */
    fun submit(): Job = launch {
        withProgress {
            val response = executeCall(api.submitHostLead(leadRequest))
            _vehicle.emit(response.data)
        }
    }
}

/*
 * Collects a host's vehicle registration step by step in one mutable VehicleRegistrationRequest,
 * which the UI fills and the validators check before the final register call. Each suspend network
 * method sets isLoading, runs executeApiCall, and publishes success to a LiveData or the error to
 * errorEvent, clearing isLoading in both cases. Vehicle properties are looked up level by level,
 * each spinner choice building the next request. Fetched pickup slots flow into dateSlot through a
 * mediator, and choosing a date also picks its first free time slot. A document upload needs
 * documentType set before processFile, and the type is reset to -1 afterwards.
 */
package ae.velvolix.p2p.registration

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.TimeSlotsResponse
import ae.velvolix.lease.address.model.remote.AddressData
import ae.velvolix.lease.datamodel.DateSlot
import ae.velvolix.lease.datamodel.DeliveryInfo
import ae.velvolix.lease.datamodel.TimeSlot
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.p2p.model.OperationType
import ae.velvolix.p2p.model.PickupSlotsRequest
import ae.velvolix.p2p.model.VehicleProperties
import ae.velvolix.p2p.model.VehiclePropertiesRequest
import ae.velvolix.p2p.model.VehicleRegistrationRequest
import ae.velvolix.p2p.model.VinAvailableRequest
import ae.velvolix.utils.ProfileState
import ae.velvolix.utils.SingleLiveEvent
import ae.velvolix.utils.executeApiCall

import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiResult
import unnamed.CountryPreferences
import unnamed.AppUtils
import unnamed.LoadingLiveData
import unnamed.Logging
import unnamed.PrefsStore
import unnamed.SessionManager
import androidx.lifecycle.MediatorLiveData
import unnamed.UaePassApi
import unnamed.UserProvider

/**
 * Construction fails with IllegalStateException when SessionManager has no logged-in customer
 * login.
 */
class HostVehicleRegistrationVM(
    private val api: UaePassApi,
    private val log: Logging.Logger,
    private val userProvider: UserProvider
) : BaseViewModel() {

    private val _vehicleProperties = SingleLiveEvent<VehicleProperties>()
    val vehicleProperties: LiveData<VehicleProperties> get() = _vehicleProperties
    private val _vinAvailable = SingleLiveEvent<Boolean>()
    val vinAvailable: LiveData<Boolean> get() = _vinAvailable
    private val _registeredVehicle = SingleLiveEvent<HostVehicle>()
    val registeredVehicle: LiveData<HostVehicle> get() = _registeredVehicle
    val registrationRequest = VehicleRegistrationRequest()
    private val _pickupSlots = LoadingLiveData<TimeSlotsResponse.SlotsData>()
    val pickupSlots: LiveData<TimeSlotsResponse.SlotsData> get() = _pickupSlots
    private val _dateSlot = MediatorLiveData<DateSlot>()
    val dateSlot: LiveData<DateSlot> get() = _dateSlot
    private val _timeSlot = LoadingLiveData<TimeSlot>()
    val timeSlot: LiveData<TimeSlot> get() = _timeSlot
    var selectedAddress: AddressData? = null
    /**
     * -1 means no document type is chosen; processFile refuses to upload while it holds that
     * value.
     */
    var documentType = -1

    /**
     * Starts at the MAKE level, so the first fetchVehicleProperties call asks for the list of
     * makes.
     */
    private var vehiclePropertiesRequest = VehiclePropertiesRequest(OperationType.MAKE.toString())

    init {
        registrationRequest.countryCode = PrefsStore.getString("countryCode")
        val login = SessionManager.getInstance().user?.customer?.login
            ?: throw IllegalStateException("login required")
        registrationRequest.login = login
        registrationRequest.pickupInfo = DeliveryInfo()
        // Every new pickupSlots value runs initDateSlots, so dateSlot follows the latest fetched
        // slots.
        _dateSlot.addSource(_pickupSlots, ::initDateSlots)
    }

    private fun initDateSlots(dateSlots: TimeSlotsResponse.SlotsData) {
        // Only a day that has time slots with at least one available entry qualifies; if none
        // does, dateSlot keeps its previous value.
        val slot = dateSlots.days.firstOrNull { day ->
            day.hasTimeSlots && day.timeSlots.any { it.isAvailable }
        }
        slot?.let { selectDateSlot(it) }
    }

    // Uses the new value for the changed level, keeps the levels before it and clears the ones after it.
    private fun selectValueForOperation(
        operationType: OperationType,
        value: String?,
        oldValue: String?,
        operation: OperationType
    ) = when (operationType.compareTo(operation)) {
        // Enum compareTo gives the ordinal difference, so 0 means this field is the level that
        // just changed.
        0 -> {
            value
        }
        // A result of 1 or 2 means this field's level comes before the changed one, so its earlier
        // choice is kept.
        1, 2 -> {
            oldValue
        }
        else -> {
            // Levels after the changed one become null, so stale model or year filters are not
            // sent with a new make.
            null
        }
    }

    suspend fun callHostVehicleRegistration() {
        isLoading.value = true
        // Sends the whole accumulated request, so the validators should pass before this is
        // called.
        when (val result = executeApiCall(api.registerHostVehicle(registrationRequest))) {
            is ApiResult.Success -> {
                _registeredVehicle.emit(result.data.data)
            }
            else -> {
                errorEvent.value = result.error
            }
        }
        isLoading.value = false
    }

    @Throws(IOException::class)
    fun createImageFile(storageDir: File?): File {
        // createTempFile appends its own random part before the ".jpeg" suffix, and a null
        // storageDir falls back to the default temp directory.
        val imageFileName = "doc_${System.currentTimeMillis()}"
        return File.createTempFile(imageFileName, ".jpeg", storageDir).apply {
            deleteOnExit()
        }
    }

    suspend fun fetchPickupSlots(city: String) {
        isLoading.value = true
        when (val result = executeApiCall(api.getPickupSlots(PickupSlotsRequest(city)))) {
            is ApiResult.Success -> {
                _pickupSlots.value = result.data.data
            }
            else -> {
                errorEvent.value = result.error
            }
        }
        isLoading.value = false
    }

    suspend fun fetchVehicleProperties() {
        isLoading.value = true
        when (val result = executeApiCall(api.getVehicleProperties(vehiclePropertiesRequest))) {
            is ApiResult.Success -> {
                _vehicleProperties.value = result.data.vehicleProperties
            }
            else -> {
                errorEvent.value = result.error
            }
        }
        isLoading.value = false
    }

    /**
     * vehicleTypeCode is set only by a body-type selection and cleared by any earlier level, so
     * this is true only once a body type is chosen.
     */
    fun hasMake(): Boolean = registrationRequest.vehicleTypeCode.isNotBlank()

    fun isAddressValid(): Boolean {
        // A missing address is invalid, as is any blank or null state, city or area.
        val address = selectedAddress ?: return false
        val state = address.state
        val city = address.city
        val area = address.area
        return state != null && state.isNotBlank()
                && city != null && city.isNotBlank()
                && area != null && area.isNotBlank()
    }

    fun isCustomerVerified(): Boolean =
        userProvider.invoke()?.customer?.let { ProfileState.fromApiValue(it.status) == ProfileState.VERIFIED } == true

    fun isOwnerValid(): Boolean {
        val uRequest = registrationRequest
        // Exactly two document entries are required; uploads are keyed by document type, so
        // uploading the same type again replaces its entry instead of counting twice.
        return uRequest.vehicleDocuments?.size?.equals(2) == true
                && uRequest.nextServiceDate.trim().length == 10
                && uRequest.odometer.trim().isNotBlank()
                && uRequest.dateOfBirthHijri.isNotBlank()
    }

    fun isVehicleValid(): Boolean {
        val uRequest = registrationRequest
        return uRequest.vehicleTypeCode.isNotBlank()
                && uRequest.vinNumber.trim().length == 17
                && uRequest.plateNumber.trim().isNotBlank()
                && uRequest.sequenceNumber.trim().isNotBlank()
    }

    suspend fun isVinAvailable() {
        isLoading.value = true
        // Checks whatever vinNumber currently holds, so the VIN field must be filled first.
        when (val result = executeApiCall(api.checkVinAvailable(VinAvailableRequest(registrationRequest.vinNumber)))) {
            is ApiResult.Success -> {
                _vinAvailable.emit(result.data.isAvailable)
            }
            else -> {
                errorEvent.value = result.error
            }
        }
        isLoading.value = false
    }

    fun onSpinnerItemSelected(spinnerIndex: Int, newValue: String) {
        // The spinner index is used directly as the OperationType ordinal.
        val type = OperationType.values()[spinnerIndex]
        if (type == OperationType.BODY_TYPE) {
            registrationRequest.vehicleTypeCode = (newValue)
        } else {
            // Changing any earlier level invalidates the body type, which makes hasMake and
            // isVehicleValid false until a body type is chosen again.
            registrationRequest.vehicleTypeCode = ("")
            vehiclePropertiesRequest = vehiclePropertiesRequest.copy(
                type = OperationType.values()[spinnerIndex + 1].toString(),
                make =selectValueForOperation(type, newValue, vehiclePropertiesRequest.make, OperationType.MAKE),
                model =selectValueForOperation(type, newValue, vehiclePropertiesRequest.model, OperationType.MODEL),
                year =selectValueForOperation(type, newValue, vehiclePropertiesRequest.year, OperationType.YEAR)
            )
            // The request is captured when the coroutine runs; a quick second selection replaces
            // the field and starts a second fetch.
            viewModelScope.launch {
                log.debug("request: $vehiclePropertiesRequest")
                fetchVehicleProperties()
            }
        }
    }

    fun setHijriDate(year: Int, month: Int, day: Int) {
        // The Hijri fields are written unchanged in the yyyy-MM-dd form; a LocalDate cannot hold
        // days such as 30 Safar.
        val dateString = "$year-${AppUtils.twoDigits(month)}-${AppUtils.twoDigits(day)}"
        registrationRequest.dateOfBirthHijri = (dateString)
        log.debug("hijri date: $dateString")
    }

    fun showError(error: String) {
        errorEvent.value = error
    }

    fun processFile(filePath: String?) {
        isLoading.value = true
        val file: File?
        if (filePath != null && filePath.isNotBlank()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = File(AppUtils.resolvePath(filePath))
            } else {
                file = AppUtils.prepareFile(File(filePath))
            }
            // isLoading stays true here and is cleared at the end of uploadDocument.
            if (file != null && documentType != -1) {
                viewModelScope.launch {
                    uploadDocument(file)
                }
            } else {
                isLoading.value = false
                errorEvent.value = R.string.err_invalid_file
                // Resetting the type forces the user to choose a document type again before the
                // next attempt.
                documentType = -1
            }
        } else {
            isLoading.value = false
            errorEvent.value = R.string.err_invalid_file
            documentType = -1
        }
    }

    fun selectDateSlot(slot: DateSlot) {
        _dateSlot.value = slot
        // When the day has no available time, timeSlot becomes null rather than keeping a slot
        // from another day.
        val timeSlot = slot.timeSlots.firstOrNull { it.isAvailable }
        selectTimeSlot(timeSlot)
    }

    fun selectTimeSlot(slot: TimeSlot?) {
        _timeSlot.value = slot
    }

    suspend fun uploadDocument(file: File) {
        // The same documentTypeKey is used for the form field and, on success, as the map key, so
        // documentType must not change while the upload runs.
        val documentTypeBody = CountryPreferences.documentTypeKey(documentType).toRequestBody("text/plain".toMediaTypeOrNull())
        val countryCodeBody = PrefsStore.getString("countryCode").toRequestBody("text/plain".toMediaTypeOrNull())
        val vinBody = registrationRequest.vinNumber.toRequestBody("text/plain".toMediaTypeOrNull())
        val fileBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val multipart = MultipartBody.Part.createFormData("file", file.name, fileBody)
        when (val result = executeApiCall(api.uploadVehicleDocument(countryCodeBody, vinBody, documentTypeBody, multipart))) {
            is ApiResult.Success -> {
                // If vehicleDocuments is null the URL is not stored, and isOwnerValid stays false.
                registrationRequest.vehicleDocuments?.put(
                    CountryPreferences.documentTypeKey(documentType),
                    result.data.document.url
                )
            }
            else -> {
                errorEvent.value = result.error
            }
        }
        isLoading.value = false
        // Reset on both success and failure, so each upload needs a new type selection.
        documentType = -1
    }
}

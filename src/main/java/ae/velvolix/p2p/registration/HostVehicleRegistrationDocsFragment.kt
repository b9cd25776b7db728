/*
 * Lets the host photograph the vehicle license and insurance documents and enter a next-service
 * date and a Hijri date, as one step of the registration stepper. A document button goes through
 * requestCapture, then launchCapture, then createCameraIntent, and the camera result comes back in
 * cameraLauncher. State is shared with the parent fragment's view model: documentType and
 * registrationRequest live there, and capturedFile lives here. launchCapture must set documentType
 * before the camera opens, because the result handler reads it to choose which preview to fill.
 */
package ae.velvolix.p2p.registration

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.Analytics
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.appboy.Appboy
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AppUtils
import unnamed.DialogHelper
import unnamed.ErrorInfo
import com.bumptech.glide.Glide
import unnamed.PrefsStore
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.VehicleDocsBinding
import unnamed.genericToast
import unnamed.loadImage
import unnamed.toggleProgress

class HostVehicleRegistrationDocsFragment:
    BaseBindingFragment<VehicleDocsBinding>(),
    BlockingStep {
    private val appboy by inject<Appboy>()

    // Shared with the parent registration fragment
    val viewModel: HostVehicleRegistrationVM by lazy {
        requireParentFragment().getViewModel<HostVehicleRegistrationVM>()
    }

    private var capturedFile: File? = null

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * the Activity Result API requires. A cancelled capture, or a null capturedFile, leaves the
     * view model and the previews unchanged.
     */
    private val cameraLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        capturedFile?.let { file ->
            viewModel.processFile(file.path)
            // 13: vehicle license, 14: vehicle insurance
            val target = when (viewModel.documentType) {
                13 -> binding.licenseImage
                14 -> binding.insuranceImage
                else -> null
            }
            loadDocumentImage(target, file.path)
        }
    }

    /**
     * Returns null when no app can handle image capture or when creating the file throws
     * IOException, and launchCapture then shows the data_unavail error. capturedFile is replaced
     * only after a content URI has been built, so a failed attempt keeps the previous file.
     */
    private fun createCameraIntent(): Intent? {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val componentName = captureIntent.resolveActivity(requireActivity().packageManager)
        var takePictureIntent: Intent? = null

        if (componentName != null) {
            try {
                // Create the File where the photo should go
                val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val photoFile = viewModel.createImageFile(storageDir)
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws. The camera app writes the full-size photo to this URI.
                val photoURI: Uri = FileProvider.getUriForFile(requireContext(), "ae.velvolix.fileprovider", photoFile)
                capturedFile = photoFile
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent = captureIntent
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
        }

        return takePictureIntent
    }

    override fun onBackPressed(): Boolean {
        // Delegates to the parent only when it is a HostVehicleRegistrationBaseFragment; any other
        // parent yields false.
        return (parentFragment as? HostVehicleRegistrationBaseFragment)?.onBackPressed() ?: false
    }

    private fun launchCapture(type: Int) {
        // Returns without recording the type when hasPermission is false, so an earlier
        // documentType stays in place.
        if (!hasPermission()) return
        viewModel.documentType = type
        val intent = createCameraIntent()
        if (intent != null) {
            cameraLauncher.launch(intent)
        } else viewModel.showError(getString(R.string.data_unavail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        observeData()
        bindClickListeners()
    }

    private fun observeData() {
        val context = requireContext()
        viewModel.isLoading.observe(viewLifecycleOwner) { context.toggleProgress(it) }

        viewModel.errorEvent.observe(viewLifecycleOwner) { context.genericToast(it) }
    }

    /**
     * Runs whenever the stepper shows this step. Besides logging, it restores the saved date text
     * and the document previews from registrationRequest, so returning to the step shows earlier
     * choices.
     */
    override fun onSelected() {
        Analytics.logEvent(appboy, "screen_p2p_registration_docs")
        TrackingHelper.track(TrackingEvents.registrationDocsScreen())

        val nextServiceDate = viewModel.registrationRequest.nextServiceDate
        binding.gregorianDateField.text = if (nextServiceDate.isBlank()) getString(R.string.next_service_date) else nextServiceDate

        // Only the keys vehicle_license and vehicle_insurance map to previews. Other keys reach
        // loadDocumentImage with a null view and are skipped.
        viewModel.registrationRequest.vehicleDocuments?.forEach {
            val type = it.key
            val path = it.value

            val imageView = when (type) {
                "vehicle_license" -> binding.licenseImage
                "vehicle_insurance" -> binding.insuranceImage
                else -> null
            }
            loadDocumentImage(imageView, path)
        }
    }

    fun bindClickListeners() {
        binding.licenseButton.setOnClickListener {
            requestCapture(13)
        }

        binding.insuranceButton.setOnClickListener {
            requestCapture(14)
        }

        binding.gregorianDateField.setOnClickListener {
            showGregorianDatePicker()
        }

        binding.hijriDateField.setOnClickListener {
            showHijriDatePicker()
        }
    }

    /**
     * The field shows day-month-year, while the request stores year-month-day. For example, 5
     * March 2030 arrives as month index 2 and becomes "05-03-2030" on screen and "2030-03-05" in
     * the request.
     */
    fun showGregorianDatePicker() {
        val datePicker = DatePickerDialog(requireActivity(), { _, year, month, day ->
            val current = "${AppUtils.twoDigits(day)}-${AppUtils.twoDigits(month + 1)}-$year"
            val selected = "$year-${AppUtils.twoDigits(month + 1)}-${AppUtils.twoDigits(day)}"

            binding.gregorianDateField.text = current
            viewModel.registrationRequest.nextServiceDate = selected
        }, 1, 2, 5)
        // Setting minDate to the current time blocks picking any date before today.
        datePicker.datePicker.minDate = System.currentTimeMillis()
        datePicker.show()
    }

    private fun showHijriDatePicker() {
        val now = UmmalquraCalendar()
        // The latest selectable Hijri date is today's Ummalqura date moved back 18 years.
        now.set(Calendar.YEAR, now.get(Calendar.YEAR) - 18)

        val previous = binding.hijriDateField.text.toString().trim()
        val fromDate = try {
            // Reuses the date already in the field when it has the 10-character dd-MM-yyyy form.
            // For example, "07-09-1425" becomes UmmalquraCalendar(1425, 8, 7) with a zero-based
            // month. Any parse failure falls back to the maximum date.
            if (previous.length == 10) {
                val fromDateArr = previous.split("-")
                UmmalquraCalendar(fromDateArr[2].toInt(), fromDateArr[1].toInt() - 1, fromDateArr[0].toInt())
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val datePickerDialog = HijriDatePickerDialog()
        datePickerDialog.setMinYear(1356)
        datePickerDialog.setMaxDate(now)
        datePickerDialog.timeZone = TimeZone.getDefault()
        datePickerDialog.locale = Locale.ENGLISH
        datePickerDialog.initialize({ _, year, monthOfYear, dayOfMonth ->
            val selected = "${AppUtils.twoDigits(dayOfMonth)}-${AppUtils.twoDigits(monthOfYear + 1)}-$year"

            binding.hijriDateField.setText(selected)
            // The picker's month is zero-based, so both the text and setHijriDate get monthOfYear
            // + 1.
            viewModel.setHijriDate(year, monthOfYear + 1, dayOfMonth)
        }, fromDate?.get(Calendar.YEAR) ?: now.get(Calendar.YEAR), fromDate?.get(Calendar.MONTH)
            ?: now.get(Calendar.MONTH), fromDate?.get(Calendar.DAY_OF_MONTH) ?: now.get(Calendar.DAY_OF_MONTH))
        val fragmentManager = requireActivity().fragmentManager
        datePickerDialog.show(fragmentManager, "calendar")
    }

    /**
     * Paths containing "http" go through the shared loadImage helper; anything else is treated as
     * a local file for Glide. Both use the launcher icon as placeholder and error image.
     */
    fun loadDocumentImage(imageView: ImageView?, path: String) {
        imageView?.run {
            visibility = View.VISIBLE
            if (path.contains("http")) {
                loadImage(imageView, path, R.mipmap.ic_launcher, R.mipmap.ic_launcher, true)
            } else {
                Glide.with(imageView.context)
                    .load(path)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView)
            }
        }
    }

    /**
     * Left empty because this step moves on through onNextClicked, not completion.
     */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {}

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_docs_prev")
        TrackingHelper.track(TrackingEvents.registrationDocsPrevious())
        callback?.goToPrevStep()
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_docs_next")
        TrackingHelper.track(TrackingEvents.registrationDocsNext())
        // Moves forward only when isOwnerValid passes; otherwise the callback is not called and an
        // error toast appears through errorEvent.
        if (viewModel.isOwnerValid()) {
            callback?.goToNextStep()
        } else viewModel.showError(getString(R.string.err_fill_vehicle_detail))
    }

    /**
     * Always returns null, so the stepper never blocks this step itself; validation happens in
     * onNextClicked.
     */
    override fun verifyStep(): ErrorInfo? {
        return null
    }

    override fun onError(error: ErrorInfo) {
        viewModel.showError(error.message)
    }

    private fun requestCapture(type: Int) {
        // The media disclosure dialog appears only until the user accepts it once. The flag then
        // persists, and later taps go straight to launchCapture. Dismissing the dialog or pressing
        // another button does nothing.
        if (PrefsStore.getFlag("KEY_MEDIA_DISCLAIMER")) {
            launchCapture(type)
        } else {
            val hostActivity = activity ?: return
            DialogHelper.showConfirmDialog(
                    hostActivity,
                    getString(R.string.permission_title_media),
                    getString(R.string.media_disclosure)
            ) { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    PrefsStore.setFlag("KEY_MEDIA_DISCLAIMER", true)
                    launchCapture(type)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater) = VehicleDocsBinding.inflate(inflater)
}

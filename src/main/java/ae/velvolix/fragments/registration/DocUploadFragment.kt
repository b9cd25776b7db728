/*
 * Collects registration document photos as one stepper step: a selfie plus front and back of
 * licence, ID and passport. A tap on a row calls imageUtils.pickImage with a slot number from 1 to
 * 7. ImageUtils returns the chosen file through onFileSelected, uploadDocument posts it as
 * multipart, and on success showDocumentImage stores the returned URL in uploadedUrls under the
 * slot's register key and displays it. On Next or Complete, validateDocuments checks the map and
 * copies it into the registration session, then the step either fetches a push token and opens
 * payment or completes the stepper. Activity and permission results must be forwarded to
 * imageUtils for picking to finish.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.payment.PaymentFragment
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.mikhaellopez.circularimageview.CircularImageView
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import com.brilaren.extra.PushNotificationsManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import unnamed.Analytics
import unnamed.CountryCodeProvider
import unnamed.CountryPreferences
import unnamed.AppUtils
import unnamed.DeviceToken
import unnamed.DocumentUploadRequest
import unnamed.ErrorInfo
import unnamed.EventLogger
import unnamed.FileUtils
import unnamed.ImageUtils
import unnamed.loadImage
import unnamed.LoadingDialogHelper
import unnamed.RegistrationSession
import unnamed.ToastUtils
import unnamed.TokenResult
import unnamed.TrackingEvents
import unnamed.TrackingHelper

open class DocUploadFragment : BaseFragment(),
    BlockingStep, View.OnClickListener,
    ImageUtils.Listener {
    /**
     * Keys are CountryPreferences.getRegisterKeyFor(slot) and values are the URLs returned by the
     * upload, so a second upload for the same slot overwrites the first; validateDocuments reads
     * only this map.
     */
    private val uploadedUrls = HashMap<String, String>()
    lateinit var selfieImage: CircularImageView
    lateinit var frontLicenseImage: CircularImageView
    lateinit var backLicenseImage: CircularImageView
    lateinit var frontIdImage: CircularImageView
    lateinit var backIdImage: CircularImageView
    lateinit var frontPassportImage: CircularImageView
    lateinit var backPassportImage: CircularImageView
    lateinit var selfieLabel: TextView
    lateinit var frontLicenseLabel: TextView
    lateinit var backLicenseLabel: TextView
    lateinit var frontIdLabel: TextView
    lateinit var backIdLabel: TextView
    lateinit var frontPassportLabel: TextView
    lateinit var backPassportLabel: TextView
    /**
     * Read by updatePassportVisibility and validateDocuments: when true the passport row is hidden
     * and slot 6 is not required.
     */
    var passportOptional = false

    lateinit var passportLayout: View

    /**
     * Image utility class for selecting or capturing images
     */
    private val imageUtilsLazy =
        lazy { ImageUtils(requireActivity(), this, true) }
    /**
     * Created on first access, so requireActivity() runs only then and the fragment must be
     * attached at that moment; the fragment itself is passed as the listener.
     */
    val imageUtils: ImageUtils
            by imageUtilsLazy

    /**
     * Provides the push token sent with the registration
     */
    private val pushManager: PushNotificationsManager =
        KoinJavaComponent.get(PushNotificationsManager::class.java)



    /**
     * For fetching the analytics parameters for this screen
     */
    private val paramsProvider: CountryCodeProvider =
        KoinJavaComponent.get(CountryCodeProvider::class.java)

    /**
     * from is the slot number chosen in onClick; it selects the register key sent with the file
     * and comes back as imageType in the upload callback. Every path after the loading dialog is
     * shown ends in a dismiss: through showInvalidFile, through the catch block or through the
     * upload callback.
     */
    private fun uploadDocument(uri: Uri, from: Int) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(
                activity,
                getString(R.string.net_unavail),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        LoadingDialogHelper.show(activity)

        // A file that can't be resolved or read drops the dialog and says so.
        fun showInvalidFile() {
            LoadingDialogHelper.dismiss()
            Toast.makeText(
                activity,
                getString(R.string.err_invalid_file),
                Toast.LENGTH_LONG
            ).show()
        }

        try {
            val docPath: String? = FileUtils.getPath(activity, uri)
            if (docPath != null) {
                // On Android Q and later the path goes through AppUtils.getScopedFilePath; earlier
                // versions go through getValidFile, whose null result is handled just below.
                val file: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    File(AppUtils.getScopedFilePath(docPath))
                else
                    AppUtils.getValidFile(File(docPath))
                if (file == null) {
                    showInvalidFile()
                    return
                }


                // A file that does not exist, or a fragment that is no longer attached to an
                // activity, ends in the invalid-file toast instead of an upload.
                if (file.exists() && activity != null) {
                    val fileBody = file.asRequestBody("image/*".toMediaType())
                    val multiPartBody = MultipartBody.Part.createFormData(
                        "file", file.name,
                        fileBody
                    )

                    val type = "text/plain".toMediaType()
                    // The slot number is turned into its register key, for example
                    // getRegisterKeyFor(4) for the front licence, and sent as a text/plain part
                    // next to the file part named "file".
                    val requestType = CountryPreferences.getRegisterKeyFor(from).toRequestBody(type)

                    // The dialog is dismissed whether or not the upload succeeded; only success
                    // records the URL and shows the image, with skipCache set to true.
                    DocumentUploadRequest(from) { success, imageType, url ->

                        if (success) {
                            showDocumentImage(true, url, imageType)
                        }
                        LoadingDialogHelper.dismiss()

                    }.upload(
                        false, requestType, multiPartBody
                    )
                } else {
                    showInvalidFile()
                }
            } else {
                showInvalidFile()
            }

        } catch (e: Exception) {
            // Any exception while resolving or uploading is only logged and closes the dialog,
            // with no toast.
            e.printStackTrace()
            LoadingDialogHelper.dismiss()
        }

    }

    /**
     * Called from onViewCreated and must run before showDocumentImage or updatePassportVisibility
     * touch the lateinit views. The !! turns a missing view id into an exception here rather than
     * later.
     */
    private fun bindViews() {
        val root = requireView()

        passportLayout = root.findViewById<View>(R.id.ll_passport)!!.apply {
            setOnClickListener(this@DocUploadFragment)
        }
        root.findViewById<View>(R.id.ll_selfie)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.ll_front_lic)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.ll_back_lic)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.ll_front_id)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.ll_back_id)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.ll_front_pp)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.ll_back_pp)!!.setOnClickListener(this)

        selfieImage = root.findViewById(R.id.iv_selfie)!!
        frontLicenseImage = root.findViewById(R.id.iv_front_lic)!!
        backLicenseImage = root.findViewById(R.id.iv_back_lic)!!
        frontIdImage = root.findViewById(R.id.iv_front_id)!!
        backIdImage = root.findViewById(R.id.iv_back_id)!!
        frontPassportImage = root.findViewById(R.id.iv_front_pp)!!
        backPassportImage = root.findViewById(R.id.iv_back_pp)!!

        selfieLabel = root.findViewById(R.id.tv_selfie)!!
        frontLicenseLabel = root.findViewById(R.id.tv_front_lic)!!
        backLicenseLabel = root.findViewById(R.id.tv_back_lic)!!
        frontIdLabel = root.findViewById(R.id.tv_front_id)!!
        backIdLabel = root.findViewById(R.id.tv_back_id)!!
        frontPassportLabel = root.findViewById(R.id.tv_front_pp)!!
        backPassportLabel = root.findViewById(R.id.tv_back_pp)!!
    }

    /**
     * Checks slots in the fixed order 1, 4, 5, 2, 3, then 6 unless passportOptional is set. The
     * first missing key shows its own snackbar and returns false. For example, a map holding only
     * slots 1, 4 and 5 stops at slot 2 with err_front_e_id. An empty map shows err_upload_all
     * instead.
     */
    fun validateDocuments(): Boolean {
        val fragmentView = requireView()
        if (!uploadedUrls.isEmpty()) {
            if (!uploadedUrls.containsKey(CountryPreferences.getRegisterKeyFor(1))) {
                Snackbar.make(
                    fragmentView,
                    getString(R.string.err_selfie_e_id), Snackbar.LENGTH_SHORT
                )
                    .show()
                return false
            } else if (!uploadedUrls.containsKey(CountryPreferences.getRegisterKeyFor(4))) {
                Snackbar.make(
                    fragmentView,
                    getString(R.string.err_front_license), Snackbar.LENGTH_SHORT
                )
                    .show()
                return false
            } else if (!uploadedUrls.containsKey(CountryPreferences.getRegisterKeyFor(5))) {
                Snackbar.make(
                    fragmentView,
                    getString(R.string.err_back_license), Snackbar.LENGTH_SHORT
                )
                    .show()
                return false
            } else if (!uploadedUrls.containsKey(CountryPreferences.getRegisterKeyFor(2))) {
                Snackbar.make(
                    fragmentView,
                    getString(R.string.err_front_e_id), Snackbar.LENGTH_SHORT
                )
                    .show()
                return false
            } else if (!uploadedUrls.containsKey(CountryPreferences.getRegisterKeyFor(3))) {
                Snackbar.make(
                    fragmentView,
                    getString(R.string.err_back_e_id), Snackbar.LENGTH_SHORT
                ).show()
                return false
            } else if (!passportOptional && !uploadedUrls.containsKey(CountryPreferences.getRegisterKeyFor(6))) {
                Snackbar.make(
                    fragmentView,
                    getString(R.string.err_passport),
                    Snackbar.LENGTH_SHORT
                ).show()
                return false
            }
            // Only when every check passes is the whole map copied into the session's documents
            // before returning true.
            RegistrationSession.getInstance().regBean.data.documents()
                .updateDocumentUrls(uploadedUrls)
            return true
        } else {
            Snackbar.make(
                fragmentView,
                getString(R.string.err_upload_all),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return false
    }

    /**
     * imageType uses the same slot numbering as onClick and validateDocuments. A value outside 1
     * to 7 leaves label and imageView null, so nothing is recorded or shown.
     */
    fun showDocumentImage(
        skipCache: Boolean,
        localImagePath: String,
        imageType: Int
    ) {
        val imagePath = localImagePath

        // An empty path returns before the map or any view changes.
        if (AppUtils.safeString(imagePath).isEmpty()) {
            return
        }

        var label: TextView? = null
        var imageView: CircularImageView? = null
        when (imageType) {
            1 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(1)] = imagePath
                label = selfieLabel
                imageView = selfieImage
            }
            2 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(2)] = imagePath
                label = frontIdLabel
                imageView = frontIdImage
            }
            3 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(3)] = imagePath
                label = backIdLabel
                imageView = backIdImage
            }
            4 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(4)] = imagePath
                label = frontLicenseLabel
                imageView = frontLicenseImage
            }
            5 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(5)] = imagePath
                label = backLicenseLabel
                imageView = backLicenseImage
            }
            6 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(6)] = imagePath
                label = frontPassportLabel
                imageView = frontPassportImage
            }
            7 -> {
                uploadedUrls[CountryPreferences.getRegisterKeyFor(7)] = imagePath
                label = backPassportLabel
                imageView = backPassportImage
            }
        }

        try {
            // The map is already updated at this point, so a detached fragment still keeps the URL
            // but skips the view changes.
            if (imageView != null && label != null && activity != null) {
                // An edit icon is placed at the end of the slot's label to mark the slot as
                // filled.
                label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.ic_edit),
                    null
                )

                imageView.visibility = View.VISIBLE
                // The launcher icon serves as both placeholder and error image while the URL
                // loads.
                loadImage(
                    imageView, imagePath, R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher, skipCache
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onError(errorInfo: ErrorInfo) {

    }

    /**
     * Returns no error; the document checks run in onNextClicked and onCompleteClicked instead.
     */
    override fun verifyStep(): ErrorInfo? {
        return null
    }

    /**
     * Handles the camera and gallery intents
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result is passed to ImageUtils without filtering by requestCode.
        imageUtils.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Back is delegated to a parent RegistrationBaseFragment when there is one, and true is
     * returned in either case.
     */
    override fun onBackPressed(): Boolean {
        if (parentFragment != null && parentFragment is RegistrationBaseFragment) {
            val parentFragment = parentFragment as RegistrationBaseFragment

            parentFragment.onBackPressed()

        }

        return true
    }

    /**
     * Maps each row to its slot number: 1 selfie, 2 and 3 ID, 4 and 5 licence, 6 and 7 passport.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.ll_selfie -> imageUtils.pickImage(1)
            R.id.ll_front_id -> imageUtils.pickImage(2)
            R.id.ll_back_id -> imageUtils.pickImage(3)
            R.id.ll_front_lic -> imageUtils.pickImage(4)
            R.id.ll_back_lic -> imageUtils.pickImage(5)
            R.id.ll_front_pp -> imageUtils.pickImage(6)
            R.id.ll_back_pp -> imageUtils.pickImage(7)

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_reg_doc_upload, container, false)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarded so that ImageUtils can continue a pick that was waiting on permission.
        imageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Runs after bindViews because it needs passportLayout.
        updatePassportVisibility()
    }


    /**
     * Stores the token together with the push provider's name in the session, then replaces this
     * screen with PaymentFragment.newInstance(1). A null token throws at the !!.
     */
    fun proceedToPayment(deviceToken: String?) {
        //Move to Payment screen
        RegistrationSession.getInstance().regBean.data
            .updateDeviceToken(
                DeviceToken(
                    deviceToken!!,
                    pushManager.getProviderName()
                )
            )

        getNavigator().replaceFragment(PaymentFragment.newInstance(1), true)
    }

    fun moveToNextScreen() {
        try {
            // The token arrives in a callback. Success continues to payment, Failure shows a
            // toast, and any other result does nothing.
            pushManager.requestToken { fcmToken ->
                if (fcmToken is TokenResult.Success) {
                    val token = fcmToken.token
                    proceedToPayment(token)
                } else if (fcmToken is TokenResult.Failure) {
                    ToastUtils.show(R.string.err_no_device_token)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Logs the screen event each time the step becomes visible. The isInitialized guard is there
     * because this can be called before onViewCreated has bound passportLayout.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Analytics.logEvent(
                "screen_registration_step_uploads",
                paramsProvider.invoke()
            )
            if (::passportLayout.isInitialized) {
                updatePassportVisibility()
            }
        }
    }

    fun updatePassportVisibility() {
        if (passportOptional) {
            passportLayout.visibility = View.GONE
        } else {
            passportLayout.visibility = View.VISIBLE
        }
    }

    /**
     * onNextCallback is not invoked; after validation and the event, the move to payment goes
     * through moveToNextScreen and the navigator.
     */
    override fun onNextClicked(onNextCallback: StepperLayout.OnNextClickedCallback) {
        try {
            if (validateDocuments()) {
                Analytics.logEvent(
                    "cta_registration_step_uploads",
                    paramsProvider.invoke()
                )
                moveToNextScreen()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun getScreenName(): String {
        return "DocUploadFragment"
    }

    /**
     * Same validation and event as onNextClicked, but continues through completeButton instead of
     * fetching a push token.
     */
    override fun onCompleteClicked(completeButton: StepperLayout.OnCompleteClickedCallback) {
        try {
            if (validateDocuments()) {
                Analytics.logEvent(
                    "cta_registration_step_uploads",
                    paramsProvider.invoke()
                )
                completeButton.complete()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the Uri and from are used; from is the slot number passed to pickImage.
     */
    override fun onFileSelected(
        from: Int,
        filePath: String,
        fileUri: Uri
    ) {
        uploadDocument(fileUri, from)
    }

    override fun onSelected() {

    }

    /**
     * Logs the document-drop event to both trackers before returning to the previous step; an
     * exception in logging skips the step change.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        try {
            EventLogger.log("document_drop")
            TrackingHelper.track(TrackingEvents.documentDrop())
            callback.goToPrevStep()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}

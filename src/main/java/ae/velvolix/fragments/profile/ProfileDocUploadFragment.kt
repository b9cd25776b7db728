package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.datamodel.ImageAttachmentModel
import ae.velvolix.fragments.registration.DocUploadFragment
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AppState
import unnamed.AppUtils
import unnamed.Analytics
import unnamed.BackPressHandler
import unnamed.CountryPreferences
import unnamed.FileUtils
import unnamed.LoadingDialogHelper
import unnamed.LoginData
import unnamed.ProfileUpdateRequest
import unnamed.UploadRequest

/**
 * Screen for uploading profile documents. Each document type has a numeric code: 1 licence, 2
 * passport, 3 Emirates ID, 4 insurance, 5 visa, 6 labour card, 7 medical report. showExistingDocs,
 * submitDocument and handleDocResult must all use the same mapping.
 */
class ProfileDocUploadFragment : DocUploadFragment(), View.OnClickListener, BackPressHandler.BackPressListener {

    /**
     * This is set in onViewCreated from the "image_attachment" argument. It is not available
     * before that point.
     */
    lateinit var imageAttachment: ImageAttachmentModel

    override fun getScreenName(): String {
        return "ProfileDocUploadFragment"
    }

    /**
     * Shows every document that is already stored. It passes false, while handleDocResult passes
     * true after a successful update. Empty or null entries are skipped.
     */
    private fun showExistingDocs() {
        if (!imageAttachment.getLicense().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getLicense(), 1)
        }
        if (!imageAttachment.getInsurance().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getInsurance(), 4)
        }
        if (!imageAttachment.getVisa().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getVisa(), 5)
        }
        if (!imageAttachment.getPassport().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getPassport(), 2)
        }
        if (!imageAttachment.getEmiratesId().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getEmiratesId(), 3)
        }
        if (!imageAttachment.getLabourCard().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getLabourCard(), 6)
        }
        if (!imageAttachment.getMedicalReport().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getMedicalReport(), 7)
        }
    }

    override fun onFileSelected(from: Int, filename: String, uri: Uri) {
        uploadDocument(uri, from)
    }

    /**
     * When offline, only a toast is shown and no loader opens. Otherwise the loader is hidden on
     * each failure path here. On a started upload it stays open for the result callbacks.
     */
    fun uploadDocument(uri: Uri, from: Int) {
        if (!AppUtils.isOnline(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        val loader = LoadingDialogHelper
        loader.show(activity)
        try {
            val realPath: String? = uri.let { FileUtils.getPath(activity, it) }
            if (realPath != null) {
                var file: File?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = File(AppUtils.toPublicPath(realPath))
                } else {
                    file = AppUtils.copyToPublic(File(realPath))
                }
                if (file == null) {
                    loader.hide()
                    Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                    return
                }
                if (file.exists() && activity != null) {
                    val requestFile = file.asRequestBody("image/*".toMediaType())
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    val id = CountryPreferences.toRequestValue(from)
                    val cid = id.toRequestBody("text/plain".toMediaType())
                    // A successful upload passes the returned path on to submitDocument. A failed
                    // one only hides the loader.
                    UploadRequest(from) { success, documentId, path ->
                        handleUploadResult(this, from, success, documentId, path)
                    }.upload(true, cid, body)
                } else {
                    loader.hide()
                    Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.hide()
        }
    }

    fun handleUploadResult(fragment: ProfileDocUploadFragment, from: Int, success: Boolean, documentId: Int, success_path: String?) {
        if (success) {
            fragment.submitDocument(success_path, from)
        } else {
            LoadingDialogHelper.hide()
        }
    }

    /**
     * Writes the uploaded path into the document slot for the given code. It then sends a profile
     * update.
     */
    fun submitDocument(path: String?, from: Int) {
        try {
            // Reloads the state if it is not ready, so loginData is read from a loaded state.
            if (!AppState.instance().isReady()) {
                AppState.instance().reload()
            }
            // Edit a copy of the stored login data, filled with the licence details from the arguments
            val loginData: LoginData
            try {
                loginData = AppState.instance().loginData.clone() as LoginData
                // newInstance always sets these keys. Each value may still be null.
                if (arguments != null) {
                    loginData.setLicenseNo(requireArguments().getString("license_no"))
                    loginData.setLicensePlace(requireArguments().getString("license_place"))
                    loginData.setIssueDate(requireArguments().getString("issue_date"))
                    loginData.setExpiryDate(requireArguments().getString("expiry_date"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LoadingDialogHelper.hide()
                return
            }

            val docs = loginData.documents()
            // Codes outside 1–7 leave the documents unchanged.
            when (from) {
                1 -> docs.setLicense(path)
                2 -> docs.setPassport(path)
                3 -> docs.setEmiratesId(path)
                4 -> docs.setInsurance(path)
                5 -> docs.setVisa(path)
                6 -> docs.setLabourCard(path)
                7 -> docs.setMedicalReport(path)
            }
            // requireActivity would throw once the fragment is detached.
            if (activity != null) {
                ProfileUpdateRequest(
                    requireActivity()
                ) { success, statusCode ->
                    handleDocResult(from, this, success, statusCode)
                }.submit(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success, the image for this code is shown again from imageAttachment, but only if that
     * entry is non-empty. Failure changes nothing here.
     */
    fun handleDocResult(from: Int, fragment: ProfileDocUploadFragment, success: Boolean, statusCode: Int) {
        if (success) {
            val imageAttachment = fragment.imageAttachment
            when (from) {
                1 -> if (!imageAttachment.getLicense().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getLicense(), 1)
                2 -> if (!imageAttachment.getPassport().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getPassport(), 2)
                3 -> if (!imageAttachment.getEmiratesId().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getEmiratesId(), 3)
                4 -> if (!imageAttachment.getInsurance().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getInsurance(), 4)
                5 -> if (!imageAttachment.getVisa().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getVisa(), 5)
                6 -> if (!imageAttachment.getLabourCard().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getLabourCard(), 6)
                7 -> if (!imageAttachment.getMedicalReport().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getMedicalReport(), 7)
            }
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.track("screen_update_documents")
        // This throws if the argument is missing. That happens when newInstance ran without login
        // data.
        imageAttachment = requireArguments().getParcelable<ImageAttachmentModel>("image_attachment")
            ?: throw IllegalStateException("model is null")
        showExistingDocs()
    }

    companion object {
        fun newInstance(licenseNo: String?, licensePlace: String?, issueDate: String?, expiryDate: String?): ProfileDocUploadFragment {
            val fragment = ProfileDocUploadFragment()
            val args = Bundle()
            args.putString("license_no", licenseNo)
            args.putString("license_place", licensePlace)
            args.putString("issue_date", issueDate)
            args.putString("expiry_date", expiryDate)
            // Without login data, "image_attachment" is left out and onViewCreated will throw.
            if (AppState.instance().loginData != null) {
                args.putParcelable("image_attachment", AppState.instance().loginData.documents())
            }
            fragment.arguments = args
            return fragment
        }
    }
}

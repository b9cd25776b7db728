/*
 * Lets a signed-in user replace profile document images one slot at a time. When the view is
 * created, the document model passed in the arguments is read, and each non-empty image is drawn
 * through showDocumentImage. A picked file goes from onFileSelected to uploadDocument, which sends
 * it as a multipart upload. On success, submitDocument writes the returned path into a cloned User
 * and sends a profile update. Only after that update succeeds is imageAttachment replaced and the
 * new image shown. The shown code hides the loading dialog only on failure branches.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.base.ScreenCallback
import ae.velvolix.datamodel.ImageAttachmentModel
import ae.velvolix.datamodel.nimbus.User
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
import unnamed.Analytics
import unnamed.CountryPreferences
import unnamed.AppUtils
import unnamed.DocumentUploadRequest
import unnamed.FileUtils
import unnamed.LoadingDialogHelper
import unnamed.ProfileUpdateRequest
import unnamed.SessionManager

/**
 * Screen for uploading profile documents. Each document type has the numeric code of the documents
 * step it shows: 1 selfie, 2/3 ID front/back, 4/5 licence front/back, 6/7 passport front/back.
 * showExistingDocs, submitDocument and handleDocResult must all use the same mapping.
 */
class ProfileDocUploadFragment : DocUploadFragment(), View.OnClickListener, ScreenCallback {

    /**
     * Set in onViewCreated from the "image_attachment" argument, so reading it earlier throws.
     * After a successful profile update it is replaced by the submitted documents, which is what
     * handleDocResult then reads.
     */
    lateinit var imageAttachment: ImageAttachmentModel

    override fun getScreenName(): String {
        return "ProfileDocUploadFragment"
    }

    /**
     * Called from onViewCreated and passes false as the first argument, where handleDocResult
     * passes true. Slots are drawn selfie, licence, ID, passport rather than in numeric order, but
     * each slot is independent. Null or empty paths are skipped.
     */
    private fun showExistingDocs() {
        if (!imageAttachment.getEidSelfie().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getEidSelfie(), 1)
        }
        if (!imageAttachment.getDriverLicenseFront().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getDriverLicenseFront(), 4)
        }
        if (!imageAttachment.getDriverLicenseBack().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getDriverLicenseBack(), 5)
        }
        if (!imageAttachment.getEidFront().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getEidFront(), 2)
        }
        if (!imageAttachment.getEidBack().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getEidBack(), 3)
        }
        if (!imageAttachment.getPassport().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getPassport(), 6)
        }
        if (!imageAttachment.getPassportBack().isNullOrEmpty()) {
            showDocumentImage(false, imageAttachment.getPassportBack(), 7)
        }
    }

    override fun onFileSelected(from: Int, filename: String, uri: Uri) {
        uploadDocument(uri, from)
    }

    fun uploadDocument(uri: Uri, from: Int) {
        // This check runs before the loader is shown, so there is no dialog to hide on this
        // return.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        val loader = LoadingDialogHelper
        loader.show(activity)
        try {
            // A null path from FileUtils falls through to the else branch, which hides the loader
            // and shows the invalid-file toast.
            val realPath: String? = uri.let { FileUtils.getPath(activity, it) }
            if (realPath != null) {
                var file: File?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = File(AppUtils.getScopedFilePath(realPath))
                } else {
                    file = AppUtils.getValidFile(File(realPath))
                }
                if (file == null) {
                    loader.hide()
                    Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                    return
                }
                // If the fragment is detached, activity is null and the upload is not started,
                // even for an existing file.
                if (file.exists() && activity != null) {
                    val requestFile = file.asRequestBody("image/*".toMediaType())
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    // The text part carries a key chosen by document code. For example, from 4
                    // sends the registration key CountryPreferences holds for the licence front.
                    val id = CountryPreferences.getRegisterKeyFor(from)
                    val cid = id.toRequestBody("text/plain".toMediaType())
                    // The callback carries the same from, so the server path lands in the slot the
                    // user picked.
                    DocumentUploadRequest(from) { success, documentId, path ->
                        handleUploadResult(this, from, success, documentId, path)
                    }.upload(true, cid, body)
                } else {
                    loader.hide()
                    Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                }
            } else {
                loader.hide()
                Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.hide()
        }
    }

    /**
     * On success the server path is passed on to submitDocument. On failure the loader is only
     * hidden.
     */
    fun handleUploadResult(fragment: ProfileDocUploadFragment, from: Int, success: Boolean, documentId: Int, success_path: String?) {
        if (success) {
            fragment.submitDocument(success_path, from)
        } else {
            LoadingDialogHelper.hide()
        }
    }

    fun submitDocument(path: String?, from: Int) {
        try {
            // The session is refreshed before its user is read below.
            if (!SessionManager.getInstance().isSessionActive) {
                SessionManager.getInstance().refreshSession()
            }
            // Edit a copy of the stored login data, filled with the licence details from the arguments
            val loginData: User
            try {
                // If the session user is null or clone throws, the catch hides the loader and no
                // update is sent.
                loginData = SessionManager.getInstance().user.clone()
                // Bundle.getString returns null for a missing key, so these setters can receive
                // null. newInstance always stores all four keys.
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

            // The path is written into the documents of loginData, which is the object submitted.
            // A from outside 1 to 7 changes no slot, but the update is still sent.
            val docs = loginData.documents()
            when (from) {
                1 -> docs.setEidSelfie(path)
                2 -> docs.setEidFront(path)
                3 -> docs.setEidBack(path)
                4 -> docs.setDriverLicenseFront(path)
                5 -> docs.setDriverLicenseBack(path)
                6 -> docs.setPassport(path)
                7 -> docs.setPassportBack(path)
            }
            // With no activity, no update is sent.
            if (activity != null) {
                ProfileUpdateRequest(
                    requireActivity()
                ) { success, statusCode ->
                    if (success) imageAttachment = docs
                    handleDocResult(from, this, success, statusCode)
                }.submit(loginData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws only the slot that was just saved, with true as the first argument. For example, from
     * 3 shows getEidBack of the freshly assigned model. A failed update changes nothing here.
     */
    fun handleDocResult(from: Int, fragment: ProfileDocUploadFragment, success: Boolean, statusCode: Int) {
        if (success) {
            val imageAttachment = fragment.imageAttachment
            when (from) {
                1 -> if (!imageAttachment.getEidSelfie().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getEidSelfie(), 1)
                2 -> if (!imageAttachment.getEidFront().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getEidFront(), 2)
                3 -> if (!imageAttachment.getEidBack().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getEidBack(), 3)
                4 -> if (!imageAttachment.getDriverLicenseFront().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getDriverLicenseFront(), 4)
                5 -> if (!imageAttachment.getDriverLicenseBack().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getDriverLicenseBack(), 5)
                6 -> if (!imageAttachment.getPassport().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getPassport(), 6)
                7 -> if (!imageAttachment.getPassportBack().isNullOrEmpty())
                    fragment.showDocumentImage(true, imageAttachment.getPassportBack(), 7)
            }
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.track("screen_update_documents")
        // newInstance stores this parcelable only when the session has a user. Without one, the
        // argument is missing and this throws IllegalStateException.
        imageAttachment = requireArguments().getParcelable<ImageAttachmentModel>("image_attachment")
            ?: throw IllegalStateException("model is null")
        showExistingDocs()
    }

    companion object {
        /**
         * The licence values are stored under the same keys submitDocument reads back.
         */
        fun newInstance(licenseNo: String?, licensePlace: String?, issueDate: String?, expiryDate: String?): ProfileDocUploadFragment {
            val fragment = ProfileDocUploadFragment()
            val args = Bundle()
            args.putString("license_no", licenseNo)
            args.putString("license_place", licensePlace)
            args.putString("issue_date", issueDate)
            args.putString("expiry_date", expiryDate)
            if (SessionManager.getInstance().user != null) {
                args.putParcelable("image_attachment", SessionManager.getInstance().user.documents())
            }
            fragment.arguments = args
            return fragment
        }
    }
}

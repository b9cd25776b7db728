/*
 * Lets the user photograph and upload profile documents, then submit them. A document is picked by
 * index, a photo file is created and uploaded, and the returned url is stored on that document.
 * submit then sends every document that has a url. Outcomes reach the UI as one-shot events, and
 * failures go to errorEvent.
 */
package ae.velvolix.fragments.profile.docs

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.UserDocs
import ae.velvolix.datamodel.nimbus.UserDocsRequest
import com.jaltezo.common.events.SingleLiveEvent
import ae.velvolix.utils.executeApiCall
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.AppUtils
import unnamed.UaePassApi

class UserDocsVM internal constructor(
    private val args: UserDocsFragmentArgs,
    private val api: UaePassApi,
    private val documentUploader: DocumentUploader
) : BaseViewModel() {

    val userType: String = "tourist"
    private val uploadSuccessEvent = SingleLiveEvent<Unit?>()
    private val submitSuccessEvent = SingleLiveEvent<Unit?>()


    /**
     * A value of -1 means no document is chosen. processFile rejects negative values, but
     * onUploaded reads the index unchecked, so it must be set first.
     */
    var selectedIndex = -1

    val uploadSuccess: LiveData<Unit?>
        get() = uploadSuccessEvent

    val submitSuccess: LiveData<Unit?>
        get() = submitSuccessEvent

    val filePath: String?
        get() = documentUploader.photoFile.path

    /**
     * This is read from args on each access, so urls written by onUploaded stay visible to
     * hasNoDocsToSubmit and submit.
     */
    val userDocs: List<UserDocs>
        get() = args.profile.docs

    // True when every document is either uploaded or has a url
    fun hasNoDocsToSubmit(): Boolean {
        val docs = userDocs
        for (doc in docs) {
            // The first document that is neither uploaded nor has a url ends the loop with false.
            // An empty list returns true.
            if (!doc.isUploaded && doc.url == null) {
                return false
            }
        }

        return true
    }

    @Throws(IOException::class)
    fun createFile(dir: File?): File {
        return documentUploader.createPhotoFile(dir)
    }

    fun processFile() = viewModelScope.launch {

        if (!documentUploader.hasPhotoFile() || selectedIndex < 0) {
            errorEvent.post(R.string.err_invalid_file)
            return@launch
        }

        val selectedDocs = userDocs[selectedIndex]
        // For example, type "id" and side "front" give the name "id_front".
        val filename = selectedDocs.type + "_" + selectedDocs.side


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val path = AppUtils.resolvePath(documentUploader.photoFile.path)
            File(path)
        } else {
            AppUtils.resolvePath(documentUploader.photoFile.path)
        }

        withProgress {
            // On success the returned url is stored through onUploaded. Otherwise the result's
            // message is posted as an error.
            val result = documentUploader.uploadDocument(this, filename, userType)
            if (result.isSuccess) {
                onUploaded(result.url)
            } else {
                errorEvent.post(result.message)
            }
        }
    }

    fun submit() = viewModelScope.launch {

        withProgress {

            // Documents marked isUploaded that have no url are left out of the request.
            val uploadedDocs = userDocs.filter { it.url != null }

            val call = api.submitUserDocs(UserDocsRequest(uploadedDocs))
            val apiResult = executeApiCall(call)
            if (apiResult is ApiResult.Success) {
                submitSuccessEvent.call()
            } else {
                errorEvent.post(apiResult.message)
            }
        }
    }

    fun onUploaded(imageUrl: String?) {
        // This writes to whichever document is selected now, so the selection must not change
        // between processFile and this call.
        userDocs[selectedIndex].url = imageUrl
        uploadSuccessEvent.call()
    }
}

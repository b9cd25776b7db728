/*
 * Keeps a list of user documents and the index of the selected one, uploads a photo for that
 * document and submits the finished set. processFile checks that a photo file exists and a
 * document is selected, resizes the image, then uploads it under a name built from the document's
 * type and side. On success, attachFilePath stores the returned url on the selected document.
 * setUserDocs must be called before any method that reads the list.
 */
package ae.velvolix.viewmodels

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.UserDocs
import ae.velvolix.datamodel.nimbus.UserDocsRequest
import ae.velvolix.fragments.profile.docs.DocumentUploader
import ae.velvolix.utils.awaitResult
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import unnamed.ApiService
import unnamed.FormatHelper
import unnamed.Resource
import unnamed.SingleEventLiveData

class UserProfileUploadViewModel internal constructor(private val api: ApiService,private val documentUploader: DocumentUploader): BaseViewModel() {

    private val _successEvent = SingleEventLiveData<Unit>()
    val successEvent: LiveData<Unit> get() = _successEvent
    private val _docsChanged = SingleEventLiveData<Unit>()
    val docsChanged: LiveData<Unit> get() = _docsChanged


    val userType: String = "tourist"
    /**
     * A value of -1 means nothing is selected, and processFile rejects it with err_invalid_file.
     */
    var selectedIndex: Int = -1
    private var userDocs: List<UserDocs>? = null

    val filePath: String? get() {
        return documentUploader.photoFile.path
    }

    @Throws(IOException::class)
    fun prepareFile(file: File?): File {
        return documentUploader.createPhotoFile(file)
    }

    /**
     * This throws if setUserDocs has not been called yet.
     */
    fun getUserDocs(): List<UserDocs> {
        return userDocs!!
    }



    fun setUserDocs(list: List<UserDocs>) {
        this.userDocs = list
    }

    fun processFile() = viewModelScope.launch {
        if(!documentUploader.hasPhotoFile() || selectedIndex < 0) {
            errorEvent.emit(R.string.err_invalid_file)
            return@launch
        }
        val userDoc = getUserDocs()[selectedIndex]
        // For example, type "id" and side "front" give the name "id_front".
        val name = "${userDoc.type}_${userDoc.side}"
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                File(FormatHelper.resizeImage(documentUploader.photoFile.path))
            }
            else -> {
                FormatHelper.resizeImage(documentUploader.photoFile.path)
            }
        }
        withProgress {
            val status = documentUploader.uploadDocument(this@launch, name, userType)
            if(status.isSuccess) {
                // When the status reports success, it is expected to carry a url.
                attachFilePath(status.url!!)
            }
            else {
                errorEvent.emit(status.message)
            }
        }
    }

    fun submit() = viewModelScope.launch {
        withProgress {
            val docs = ArrayList<UserDocs>()
            // Only documents with a url are sent, so three documents with one uploaded give a
            // request holding one.
            getUserDocs().forEach {
                if (it.url != null)
                    docs.add(it)
            }
            val res = api.updateProfileDocuments(UserDocsRequest(docs)).awaitResult()
            if(res is Resource.Success) {
                _successEvent.clear()
            }
            else
                errorEvent.emit(res.message)
        }
    }

    fun attachFilePath(path: String?){
        // This uses the current selectedIndex, so the index must not change between the upload and
        // this call.
        getUserDocs()[selectedIndex].url = path
        _docsChanged.clear()
    }

    fun allDocsUploaded(): Boolean {
        // Returns true when every document whose isOptional is exactly false has a url, and also
        // when the list is empty.
        return getUserDocs().firstOrNull {
            it.url == null && it.isOptional == false
        } == null
    }


}

/*
 * Keeps a single temporary JPEG for a document photo and uploads it as multipart form data. The
 * upload sends the country code, user id, document type and document id, then reports success with
 * a URL or failure with a message. createPhotoFile must run before uploadDocument, because
 * photoFile is lateinit and reading it uninitialised throws. Each new photo file replaces and
 * deletes the previous one.
 */
package ae.velvolix.fragments.profile.docs

import ae.velvolix.utils.awaitResult
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService
import unnamed.AnalyticsProvider
import unnamed.Resource
import unnamed.UserProvider

internal class DocumentUploader(
    private val api: ApiService,
    private val userProvider: UserProvider,
    private val countryCodeProvider: AnalyticsProvider
) {
    private val contentType = "text/plain"
    lateinit var photoFile: File

    @Throws(IOException::class)
    fun createPhotoFile(outputDirectory: File?): File {
        // Deleting the old file means only one temp photo per uploader stays on disk.
        if (::photoFile.isInitialized) photoFile.delete()
        // createTempFile adds characters after the timestamp prefix. A null directory makes it use
        // the system temp directory.
        photoFile = File.createTempFile("doc_${System.currentTimeMillis()}", ".jpeg", outputDirectory)
        // This only covers a normal JVM exit. The file is also deleted when createPhotoFile runs
        // again.
        photoFile.deleteOnExit()

        return photoFile
    }

    fun hasPhotoFile(): Boolean = ::photoFile.isInitialized

    data class DocumentUploadStatus(
        val isSuccess: Boolean,
        val url: String?,
        val message: Any? = null
    )

    // The upload runs in the given scope; the caller is resumed with its outcome
    suspend fun uploadDocument(scope: CoroutineScope, documentType: String, documentId: String): DocumentUploadStatus =
        suspendCancellableCoroutine { continuation ->
            scope.launch {
                // The four text parts come first and the photo body comes last. The call below
                // passes the parts by position, so this order must match its parameters.
                val requests = listOf(
                    countryCodeProvider().toString().toRequestBody(contentType.toMediaTypeOrNull()),
                    userProvider.getUserId().toRequestBody(contentType.toMediaTypeOrNull()),
                    documentType.toRequestBody(contentType.toMediaTypeOrNull()),
                    documentId.toRequestBody(contentType.toMediaTypeOrNull()),
                    photoFile.asRequestBody("image/*".toMediaTypeOrNull())
                )
                // requests.last() is the photo body, sent under the form field "file" with the
                // temp file's name.
                val file = MultipartBody.Part.createFormData("file", photoFile.name, requests.last())

                val result = api.uploadRegistrationDocument(
                    requests[0],
                    requests[1],
                    requests[2],
                    requests[3],
                    file
                ).awaitResult()
                // Any result that is not Success resumes with isSuccess false and the result's
                // message. A Success result reads the URL from data.document.url.
                if (result is Resource.Success) {
                    continuation.resume(DocumentUploadStatus(isSuccess = true, result.data.document.url))
                } else {
                    continuation.resume(DocumentUploadStatus(isSuccess = false, url = null, result.message))
                }
            }
        }
}

package ae.velvolix.fragments.registration.sumsub

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.InProgressDocBody
import ae.velvolix.utils.SingleLiveEvent
import android.webkit.JavascriptInterface
import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ApiService

/**
 * Backs the document verification web journey. The page's address comes with the screen's
 * arguments ("url"); the page talks back through the "Android" JavaScript bridge: when the journey
 * ends it hands over the journey id, which is reported to the backend as the profile's document
 * check in progress, and successEvent fires.
 */
class DocumentVerificationViewModel(
    state: SavedStateHandle,
    private val api: ApiService,
) : BaseViewModel() {

    val verificationUrl: String = state.get<String>(KEY_URL).orEmpty()

    val successEvent = SingleLiveEvent<Unit>()

    /** A new empty JPEG in the given folder, for the camera to write the photo the page asked for. */
    @Throws(IOException::class)
    fun createImageFile(dir: File?): File {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        return File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
    }

    /** Called by the page when the journey is done, with its id. */
    @JavascriptInterface
    fun onJourneyCompleted(journeyId: String?) {
        if (journeyId.isNullOrEmpty()) {
            errorEvent.postValue(R.string.data_unavail)
            return
        }
        launch {
            withProgress {
                api.getProfileInProgress(InProgressDocBody(journeyId))
                successEvent.post(Unit)
            }
        }
    }

    companion object {
        const val KEY_URL = "url"
    }
}

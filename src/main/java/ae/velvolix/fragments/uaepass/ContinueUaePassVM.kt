/*
 * Holds the alert data from the arguments, asks the API for a user document using the current
 * originType, and publishes the returned request id through requestIdEvent for the fragment. It
 * also builds the deep link the fragment opens for MOBILE.
 */
package ae.velvolix.fragments.uaepass

import ae.velvolix.base.BaseViewModel
import ae.velvolix.utils.SingleLiveEvent
import android.net.Uri
import kotlinx.coroutines.launch
import unnamed.UaePassApi

class ContinueUaePassVM(args: ContinueUaePassFragmentArgs, private val api: UaePassApi) : BaseViewModel() {

    val alertData = args.data
    val requestIdEvent = SingleLiveEvent<String>()
    var originType = OriginType.MOBILE

    // Deep link into the UAE PASS app to share documents for the given request
    fun buildPresentmentUri(requestId: String): Uri {
        val finalUri = Uri.parse("uaepass://presentment/").buildUpon()
        finalUri.appendQueryParameter("clientid", "")
        finalUri.appendQueryParameter("requestid", requestId)
        // Uri.Builder encodes each value, so a request id of "ab 1" is written as
        // requestid=ab%201.
        finalUri.appendQueryParameter("successurl", "exampleapp://uaePassSharingSuccess")
        finalUri.appendQueryParameter("failureurl", "exampleapp://uaePassSharingFailure")
        return finalUri.build()
    }

    fun requestDocuments() = launch {
        val requestId = withProgress {
            // The enum name is what gets sent, for example "WEB", so renaming a constant changes
            // the request body.
            executeCall(api.getUserDocument(UserDocumentRequest(originType.name))).data.requestId
        }
        requestIdEvent.send(requestId)
    }

}

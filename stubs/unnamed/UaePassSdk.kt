// Stand-in for the national digital-identity sign-in SDK (UAE PASS): its entry point
// UaePassSdk.startAuthentication, the request builder UAEPassRequestBuilder and the result callback
// UaePassListener, as AuthenticationVM.requestUaePassToken calls them. The SDK's own pieces (its
// app switch, its web login, its servers) are not part of this build, so startAuthentication opens
// nothing: it answers on the main thread, the way the SDK answers once its flow ends, with no code
// and an error that says the sign-in did not complete. The app then shows that error and clears the
// half-done sign-in (AuthenticationVM.handleSignInError).
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/** Result callback of a sign-in attempt: the authorization code on success, else the error. */
interface UaePassListener {
    fun onResult(code: String?, state: String, error: String?)
}

/** What a sign-in attempt asks for; [state] comes back unchanged in [UaePassListener.onResult]. */
class UAEPassRequest(
    val state: String,
    val scope: String,
    val redirectUri: String,
    val language: String,
)

/** Builds the request of one sign-in attempt (a fresh state each time). */
class UAEPassRequestBuilder {
    var scope: String = "urn:uae:digitalid:profile"
    var redirectUri: String = "exampleapp://oauth/uaepass"

    fun build(context: Context): UAEPassRequest {
        val language = context.resources.configuration.locales[0]?.language ?: "en"
        return UAEPassRequest(UUID.randomUUID().toString(), scope, redirectUri, language)
    }
}

object UaePassSdk {

    /** Error this stand-in reports: the sign-in service is not there, so no sign-in took place. */
    const val ERROR_NOT_COMPLETED = "Sign-in did not complete: the sign-in service is not available."

    fun startAuthentication(context: Context, request: UAEPassRequest, listener: UaePassListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onResult(null, request.state, ERROR_NOT_COMPLETED)
        }
    }
}

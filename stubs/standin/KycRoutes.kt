// Stand-in for the backend's account and identity (KYC) part: account deletion, the KYC vendor's
// tokens, document uploads, the document journeys done, UAE PASS document requests and the KSA
// identity update, with state in memory.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.RecordedRequest
import java.util.WeakHashMap

/** What the KYC stand-in received, for one backend. */
class KycState {
    /** Logins whose account deletion was asked, by either of the app's two deletion calls. */
    val deleted = mutableListOf<String>()
    /** Verification levels that a KYC vendor token was asked for. */
    val tokenLevels = mutableListOf<String>()
    /** Documents uploaded ("type" part -> stored URL), and the document lists submitted. */
    val uploads = mutableMapOf<String, String>()
    val submittedDocs = mutableListOf<JsonObject>()
    /** Reference ids of the document verification journeys that the app reported done. */
    val journeys = mutableListOf<String>()
    /** Origins ("MOBILE"/"WEB") of the UAE PASS document requests opened. */
    val uaePassRequests = mutableListOf<String>()
    /** Bodies of the KSA identity updates. */
    val ksaUpdates = mutableListOf<JsonObject>()
}

private val states = WeakHashMap<Backend, KycState>()
val Backend.kyc: KycState get() = states.getOrPut(this) { KycState() }

fun Backend.kycRoutes() {
    val state = kyc
    // Deletion from the profile menu: the hosted sign-in's route answers its own users.
    val startDeletion = routes.getValue("POST customer/start_account_deletion")
    routes["POST customer/start_account_deletion"] = { request ->
        if (phoneLogins[bearer(request)] == null) startDeletion(request)
        else phoneSignedIn(request) { login -> state.deleted += login; accountDeleted(login); ok(null, "Your account will be deleted") }
    }
    // Deletion from the settings screen.
    routes["POST customer/delete_account"] = { request ->
        phoneSignedIn(request) { login -> state.deleted += login; accountDeleted(login); ok(null, "Your account will be deleted") }
    }
    val token = { request: RecordedRequest ->
        phoneSignedIn(request) { login ->
            val level = body(request)["level_name"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            state.tokenLevels += level
            ok(JsonObject().apply { addProperty("access_token", "kyc-$login-$level") })
        }
    }
    routes["POST sumsub/token/flow"] = token
    routes["POST sumsub/token/action"] = token
    routes["POST upload_registration_document"] = { request ->
        phoneSignedIn(request) { login ->
            val parts = request.body.readUtf8()
            val type = Regex("name=\"type\"[^\\n]*\\n(?:[^\\n]*\\n)*?\\r?\\n([^\\r\\n]*)").find(parts)?.groupValues?.get(1).orEmpty()
            val url = "https://media.example/docs/$login/$type.jpeg"
            state.uploads[type] = url
            ok(JsonObject().apply { addProperty("url", url) })
        }
    }
    routes["POST update_profile_documents"] = { request ->
        phoneSignedIn(request) { _ -> state.submittedDocs += body(request); ok(null, "Documents submitted") }
    }
    routes["POST customer/profile/in_progress"] = { request ->
        phoneSignedIn(request) { _ -> state.journeys += body(request)["reference_id"].asString; ok(null, "We are checking your documents") }
    }
    routes["POST uaepass/document_request"] = { request ->
        phoneSignedIn(request) { _ ->
            state.uaePassRequests += body(request)["origin"].asString
            ok(JsonObject().apply { addProperty("requestId", "docreq-${state.uaePassRequests.size}") })
        }
    }
    routes["POST customer/profile/update_ksa_registration"] = { request ->
        phoneSignedIn(request) { _ -> state.ksaUpdates += body(request); ok(null, "Details updated") }
    }
}

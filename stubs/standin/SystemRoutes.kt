// Stand-in routes of the system part (language data, push token, referrals) of the app's backend.
package standin

import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap

/** What the system part of the backend keeps in memory for one stand-in. */
class SystemState {
    /** The language of each language data request (its Accept-Language), in order. */
    val languageRequests = mutableListOf<String>()
    /** Each push token upload as received. */
    val deviceTokens = mutableListOf<JsonObject>()
    /** The login of each referral credits request. */
    val referralRequests = mutableListOf<String>()
}

private val states = Collections.synchronizedMap(WeakHashMap<Backend, SystemState>())

val Backend.system: SystemState get() = states.getOrPut(this) { SystemState() }

fun Backend.systemRoutes() {
    // The notification priming texts come with the onboarding content.
    documents.getAsJsonObject("app_onboarding_content")?.add("allow_notification", documents.remove("allow_notification"))
    // The tutorial pages in the language the app asks for; English for any other.
    routes["GET language_data"] = { req ->
        val language = req.getHeader("Accept-Language").orEmpty().substringBefore('-').lowercase()
        system.languageRequests += language
        val pages = documents.getAsJsonObject("language_data")
        ok(pages.get(language) ?: pages.get("en"))
    }
    routes["POST update_device_token"] = { req ->
        system.deviceTokens += body(req)
        ok(null)
    }
    // The customer's referral code and credits: a code made from the login, no credits yet.
    routes["POST credits/referral_info"] = { req ->
        val login = body(req)["login"]?.asString.orEmpty()
        system.referralRequests += login
        ok(JsonObject().apply {
            addProperty("referral_code", "FRIEND" + login.takeLast(4))
            addProperty("total_credits", 0); addProperty("spent_credits", 0.0)
            add("earned", com.google.gson.JsonArray()); add("pending", com.google.gson.JsonArray())
        })
    }
}

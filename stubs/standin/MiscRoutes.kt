// Stand-in routes of the misc part: referral codes at sign-up, the sign-in's body, Remote Config's template.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.Collections
import java.util.WeakHashMap

/** What the misc part of the backend keeps in memory for one stand-in. */
class MiscState {
    /** Each referral code that the app asked to validate, in order. */
    val referralChecks = mutableListOf<String>()
    /** The body of each post-sign-in call (the device and any referral code), in order. */
    val signIns = mutableListOf<JsonObject>()
    /** The values that Remote Config's server hands out (key -> value as text). */
    val remoteConfig = mutableMapOf<String, String>()
}

private val states = Collections.synchronizedMap(WeakHashMap<Backend, MiscState>())

val Backend.misc: MiscState get() = states.getOrPut(this) { MiscState() }

fun Backend.miscRoutes() {
    // A code is valid when a customer holds it (misc.json's "promo/referral_codes").
    routes["POST promo/validate_referral"] = { req ->
        val code = body(req)["promo_code"]?.asString.orEmpty()
        misc.referralChecks += code
        val valid = documents.getAsJsonArray("promo/referral_codes").any { it.asString == code }
        ok(JsonObject().apply { addProperty("valid", valid); addProperty("coupon_code", code.takeIf { valid }) })
    }
    // The sign-in as the earlier parts answer it, its body kept.
    val signIn = routes.getValue("POST post-sign-in")
    routes["POST post-sign-in"] = { req ->
        misc.signIns += com.google.gson.JsonParser.parseString(req.body.clone().readUtf8()).asJsonObject
        signIn(req)
    }
    // Remote Config's fetch (its own answer, not the backend's envelope): the values now held.
    routes["POST remote-config/"] = { _ ->
        val entries = JsonObject().apply { misc.remoteConfig.forEach { (k, v) -> addProperty(k, v) } }
        val template = JsonObject().apply {
            add("entries", entries); addProperty("state", "UPDATE"); addProperty("templateVersion", 1)
            add("experimentDescriptions", JsonArray()); add("rolloutMetadata", JsonArray())
        }
        MockResponse().setHeader("Content-Type", "application/json").setHeader("ETag", "etag-${entries.hashCode()}")
            .setBody(template.toString())
    }
}

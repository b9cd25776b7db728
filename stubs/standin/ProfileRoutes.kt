// Stand-in for the backend's profile part: the menu and the checklist (the signed-in customer's) and
// the verification calls, with state in memory.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.RecordedRequest
import java.security.SecureRandom

private val random = SecureRandom()

/** Phone numbers ("+971 501234567") that the profile's phone verification saved. */
val Backend.verifiedPhones: MutableSet<String>
    get() = profileState.getOrPut(this) { mutableSetOf() }

private val profileState = java.util.WeakHashMap<Backend, MutableSet<String>>()

private val customerState = java.util.WeakHashMap<Backend, MutableMap<String, JsonObject>>()

/** The login that a request's token signed in (by phone, e-mail or the hosted page), if any. */
fun Backend.login(request: RecordedRequest) = bearer(request).let { phoneLogins[it] ?: auth.accessTokens[it] }

/**
 * The profile of a login as the menu shows it: the menu document's customer is the one whose login
 * it names; the hosted page's account is its own; others start from the e-mail or phone that signed in.
 */
fun Backend.customer(login: String): JsonObject = customerState.getOrPut(this) { mutableMapOf() }.getOrPut(login) {
    val known = documents["menu/profile"].asJsonObject["customer"].asJsonObject
    val account = documents["auth/account"].asJsonObject["customer"].asJsonObject
    when {
        known["login"].asString == login -> known.deepCopy()
        account["login"].asString == login -> JsonObject().apply {
            addProperty("name", "${account["first_name"].asString} ${account["last_name"].asString}")
            addProperty("phone_number", "${account["phone_code"].asString} ${account["phone_number"].asString}")
            addProperty("email_address", account["email_address"].asString)
        }
        "@" in login -> JsonObject().apply { addProperty("email_address", login) }
        // The phone sign-in keeps the number; its code is the one the sign-in answers (+971).
        else -> JsonObject().apply { addProperty("phone_number", "+971 $login") }
    }
}

fun Backend.profileRoutes() {
    routes["GET menu/profile"] = { request ->
        val login = login(request)
        if (login == null) fail("NIM-401", "Unauthorized", 401)
        else ok(documents["menu/profile"].deepCopy().asJsonObject.apply { add("customer", customer(login)) })
    }
    // The checklist: its phone check and profile data carry the signed-in customer's phone, e-mail and name.
    routes["GET profile/validations"] = { request ->
        val login = login(request)
        if (login == null) fail("NIM-401", "Unauthorized", 401)
        else ok(documents["profile/validations"].deepCopy().asJsonObject.apply {
            val customer = customer(login)
            val name = customer["name"]?.asString?.split(" ", limit = 2).orEmpty()
            getAsJsonObject("customer_profile_data").apply {
                add("email_address", customer["email_address"])
                addProperty("first_name", name.getOrNull(0)); addProperty("last_name", name.getOrNull(1))
            }
            val phone = customer["phone_number"]?.asString?.split(" ", limit = 2)
            getAsJsonArray("profile_checklist").map { it.asJsonObject }.first { it["code"].asString == "phone_number" }
                .getAsJsonObject("data").add("phone", phone?.let { (code, number) ->
                    JsonObject().apply { addProperty("phone_code", code); addProperty("phone_number", number) }
                })
        })
    }
    // Phone and e-mail verification from the profile: the code sent to a number or an address is
    // the one that saves it.
    routes["POST send_phone_number_otp"] = { request ->
        val body = body(request)
        sendCode("${body["phone_code"].asString} ${body["phone_number"].asString}")
    }
    routes["POST verify_phone_number_otp_and_save"] = { request ->
        val body = body(request)
        val phone = "${body["phone_code"].asString} ${body["phone_number"].asString}"
        saveWithCode(body, phone, "Your phone number is verified") {
            verifiedPhones += phone
            login(request)?.let { customer(it).addProperty("phone_number", phone) }
        }
    }
    routes["POST send_email_otp"] = { request -> sendCode(body(request)["email"].asString) }
    routes["POST verify_email_otp_and_save"] = { request ->
        val body = body(request)
        val email = body["email"].asString
        saveWithCode(body, email, "Your e-mail is verified") { login(request)?.let { customer(it).addProperty("email_address", email) } }
    }
}

private fun Backend.sendCode(to: String): okhttp3.mockwebserver.MockResponse {
    sentCodes[to] = "%06d".format(random.nextInt(1_000_000))
    return ok(JsonObject().apply { addProperty("message", "Code sent") })
}

/** Saves what the body's code verifies (the code sent to [to]), or refuses a wrong code. */
private fun Backend.saveWithCode(body: JsonObject, to: String, message: String, save: () -> Unit) =
    if (sentCodes[to] == null || sentCodes[to] != body["code"]?.asString) fail("NIM-26", "The code is not correct")
    else { sentCodes.remove(to); save(); ok(null, message) }

// Stand-in for the backend's profile part: the menu, the checklist and the verification calls, with state in memory.
package standin

import com.google.gson.JsonObject
import java.security.SecureRandom

private val random = SecureRandom()

/** Phone numbers ("+971 501234567") that the profile's phone verification saved. */
val Backend.verifiedPhones: MutableSet<String>
    get() = profileState.getOrPut(this) { mutableSetOf() }

private val profileState = java.util.WeakHashMap<Backend, MutableSet<String>>()

fun Backend.profileRoutes() {
    // Phone verification from the profile: the code sent to a number is the one accepted for it.
    routes["POST send_phone_number_otp"] = { request ->
        val body = body(request)
        val phone = "${body["phone_code"].asString} ${body["phone_number"].asString}"
        sentCodes[phone] = "%06d".format(random.nextInt(1_000_000))
        ok(JsonObject().apply { addProperty("message", "Code sent") })
    }
    routes["POST verify_phone_number_otp_and_save"] = { request ->
        val body = body(request)
        val phone = "${body["phone_code"].asString} ${body["phone_number"].asString}"
        if (sentCodes[phone] == null || sentCodes[phone] != body["code"]?.asString) {
            fail("NIM-26", "The code is not correct")
        } else {
            sentCodes.remove(phone)
            verifiedPhones += phone
            ok(null, "Your phone number is verified")
        }
    }
}

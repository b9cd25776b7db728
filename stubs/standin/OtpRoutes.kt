// Stand-in for the backend's OTP sign-in: codes it sends, the one it accepts, the signed-in users.
package standin

import com.google.gson.JsonObject
import java.security.SecureRandom

private val random = SecureRandom()

/** Signs a login in by phone: a new token, whose refresh token ("refresh-<token>") the refresh route renews. */
fun Backend.phoneSignIn(login: String): String {
    val token = "token-" + random.nextLong().toULong()
    phoneLogins[token] = login; auth.phoneRefreshTokens["refresh-$token"] = login
    return token
}

fun Backend.otpRoutes() {
    routes["POST otp/phone/generate"] = { request ->
        val body = body(request)
        val phone = "${body["phone_code"].asString} ${body["phone_number"].asString}"
        sentCodes[phone] = "%06d".format(random.nextInt(1_000_000))
        ok(JsonObject().apply { addProperty("message", "Code sent"); addProperty("resend_interval", "30") })
    }
    routes["POST otp/phone/verify"] = { request ->
        val body = body(request)
        val phone = "${body["phone_code"].asString} ${body["phone_number"].asString}"
        if (sentCodes[phone] == null || sentCodes[phone] != body["code"]?.asString) {
            fail("NIM-26", "The code is not correct", error = JsonObject().apply { addProperty("code", 26); addProperty("message", "The code is not correct") })
        } else {
            sentCodes.remove(phone)
            val token = phoneSignIn(body["phone_number"].asString)
            ok(JsonObject().apply {
                addProperty("accessToken", token); addProperty("refreshToken", "refresh-$token")
                addProperty("expiresIn", "3600"); addProperty("tokenType", "Bearer"); addProperty("userId", phoneLogins[token])
            })
        }
    }
    routes["POST post-sign-in"] = { request ->
        val login = phoneLogins[bearer(request)]
        if (login == null) fail("NIM-17", "Not signed in", 401)
        else ok(JsonObject().apply {
            add("customer", JsonObject().apply { addProperty("login", login); addProperty("phone_code", "+971"); addProperty("phone_number", login)
                add("profile", JsonObject().apply { addProperty("country_code", "AE") }) })
            addProperty("is_new_customer", false)
        })
    }
}


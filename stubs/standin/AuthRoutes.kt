// Stand-in for the sign-in servers (the hosted login page, its OAuth2 token and refresh endpoints)
// and the backend's e-mail OTP, password, sign-out and account-deletion calls. The app reaches the
// sign-in servers through the settings auth.login.url, auth.server.url and fusionauth.server.url,
// which a run points at this server.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.WeakHashMap

/** What the sign-in stand-in keeps in memory for one backend. */
class AuthState {
    /** The option the user picks on the hosted page: "fusionauth" signs in, others hand back to the app. */
    var hostedChoice = "fusionauth"
    /** Authorization codes given out, with the PKCE challenge sent for each. */
    val codes = mutableMapOf<String, String>()
    /** Live access tokens and the login each one belongs to. */
    val accessTokens = mutableMapOf<String, String>()
    /** Live refresh tokens and their login. */
    val refreshTokens = mutableMapOf<String, String>()
    /** Refresh tokens of the phone sign-in (Backend.phoneLogins) and their login. */
    val phoneRefreshTokens = mutableMapOf<String, String>()
    /** Passwords by login (seeded from auth.json), and the password-change tickets mailed to each login. */
    val passwords = mutableMapOf<String, String>()
    val passwordTickets = mutableMapOf<String, String>()
    /** Access tokens of deleted accounts: refused on every path but refresh and sign-out (Backend.dispatch). */
    val deletedTokens = mutableSetOf<String>()
    /** Every call that the stand-in answered, "METHOD path", in order. */
    val calls = mutableListOf<String>()
    /** Logins that signed out, and those that asked for their account's deletion. */
    val signedOut = mutableListOf<String>()
    val deletionRequested = mutableListOf<String>()

    /** Ends an access token, as the server does when it expires. */
    fun expire(token: String) = accessTokens.remove(token)

    /** Ends the whole session: access and refresh tokens. */
    fun revokeAll() { accessTokens.clear(); refreshTokens.clear(); phoneRefreshTokens.clear() }
}

private val states = WeakHashMap<Backend, AuthState>()
private val random = SecureRandom()

val Backend.auth: AuthState get() = states.getOrPut(this) { AuthState() }

/** A deleted account: its refresh tokens end, and its access tokens serve only to sign out. */
fun Backend.accountDeleted(login: String) {
    auth.deletedTokens += (phoneLogins + auth.accessTokens).filterValues { it == login }.keys
    auth.refreshTokens.values.removeAll { it == login }; auth.phoneRefreshTokens.values.removeAll { it == login }
}

private fun newToken(prefix: String) = prefix + "-" + random.nextLong().toULong()

private fun json(status: Int, body: JsonObject) =
    MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

private fun form(request: RecordedRequest): Map<String, String> =
    request.body.readUtf8().split("&").filter { it.contains("=") }.associate {
        val (k, v) = it.split("=", limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }

fun Backend.authRoutes() {
    val state = auth
    fun issue(login: String): Pair<String, String> {
        val access = newToken("access"); val refresh = newToken("refresh")
        state.accessTokens[access] = login; state.refreshTokens[refresh] = login
        return access to refresh
    }
    fun signedIn(request: RecordedRequest, answer: (String) -> MockResponse): MockResponse {
        // The phone sign-in's tokens are the backend's too (Backend.phoneLogins).
        val login = login(request) ?: return fail("NIM-401", "Unauthorized", 401)
        return answer(login)
    }
    fun record(route: (RecordedRequest) -> MockResponse): (RecordedRequest) -> MockResponse = { request ->
        state.calls += "${request.method} ${request.requestUrl!!.encodedPath.trim('/')}"
        route(request)
    }

    // The hosted login page: the test account signs in and the page sends the browser back to the
    // app with a code, or the user picks another way and the page hands back to the app for it.
    routes["GET oauth2/authorize"] = record { request ->
        val url = request.requestUrl!!
        val redirect = url.queryParameter("redirect_uri")!!
        val target = if (state.hostedChoice == "fusionauth") {
            val code = newToken("code")
            state.codes[code] = url.queryParameter("code_challenge").orEmpty()
            "$redirect?code=$code"
        } else redirect.substringBeforeLast('/') + "/" + state.hostedChoice
        MockResponse().setResponseCode(302).setHeader("Location", target)
    }
    // Authorization-code grant with PKCE: the verifier must hash to the challenge sent with the code.
    routes["POST oauth2/token"] = record { request ->
        val params = form(request)
        val challenge = state.codes.remove(params["code"])
        val verifier = params["code_verifier"].orEmpty()
        val hashed = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        if (challenge == null || params["grant_type"] != "authorization_code" || hashed != challenge) {
            json(400, JsonObject().apply { addProperty("error", "invalid_grant") })
        } else {
            val login = documents["auth/account"].asJsonObject["customer"].asJsonObject["login"].asString
            val (access, refresh) = issue(login)
            json(200, JsonObject().apply {
                addProperty("code", "NIM-0")
                addProperty("access_token", access); addProperty("refresh_token", refresh)
                addProperty("expires_in", "3600"); addProperty("token_type", "Bearer"); addProperty("userId", login)
            })
        }
    }
    // A refresh token of the phone sign-in renews it with a phone token; one of these servers, with theirs.
    routes["POST api/jwt/refresh"] = record { request ->
        val token = body(request)["refreshToken"]?.asString
        val phoneLogin = state.phoneRefreshTokens.remove(token)
        val login = phoneLogin ?: state.refreshTokens.remove(token)
        if (login == null) json(400, JsonObject().apply { addProperty("error", "invalid_grant") })
        else {
            val (access, refresh) = if (phoneLogin != null) phoneSignIn(login).let { it to "refresh-$it" } else issue(login)
            json(200, JsonObject().apply { addProperty("code", "NIM-0"); addProperty("token", access); addProperty("refreshToken", refresh) })
        }
    }
    // Sign-in with a token of these servers answers the account; other tokens go to the route
    // registered before this one (the phone OTP sign-in).
    val earlierSignIn = routes["POST post-sign-in"]
    routes["POST post-sign-in"] = record { request ->
        val login = state.accessTokens[bearer(request)]
        when {
            login != null -> ok(documents["auth/account"].deepCopy().asJsonObject.apply {
                get("customer").asJsonObject.addProperty("login", login)
            })
            earlierSignIn != null -> earlierSignIn(request)
            else -> fail("NIM-401", "Unauthorized", 401)
        }
    }
    routes["POST pre-sign-out"] = record { request ->
        signedIn(request) { login ->
            state.signedOut += login
            state.accessTokens.values.removeAll { it == login }; state.refreshTokens.values.removeAll { it == login }
            phoneLogins.values.removeAll { it == login }; state.phoneRefreshTokens.values.removeAll { it == login }
            ok(null, "Signed out")
        }
    }
    routes["POST customer/start_account_deletion"] = record { request ->
        signedIn(request) { login -> state.deletionRequested += login; accountDeleted(login); ok(null, "Your account will be deleted") }
    }
    // Passwords: a PIN mailed to the account's e-mail resets it; the signed-in customer changes their
    // own with the old one, or is mailed a link to the change page.
    documents["auth/passwords"].asJsonObject.entrySet().forEach { (login, password) -> state.passwords[login] = password.asString }
    fun loginOf(email: String) = documents["auth/account"].asJsonObject["customer"].asJsonObject
        .let { if (it["email_address"].asString == email) it["login"].asString else email }
    routes["POST password/forgot"] = record { request ->
        val email = form(request)["email"].orEmpty()
        if (loginOf(email) !in state.passwords) fail("NIM-404", "No account uses this e-mail")
        else { sentCodes[email] = "%06d".format(random.nextInt(1_000_000)); ok(null, "We sent a PIN to your e-mail") }
    }
    routes["POST password/reset"] = record { request ->
        val params = form(request)
        val email = params["email"].orEmpty()
        if (sentCodes[email] == null || sentCodes[email] != params["pin"]) fail("NIM-26", "The PIN is not correct")
        else { sentCodes.remove(email); state.passwords[loginOf(email)] = params.getValue("password"); ok(null, "Your password is changed") }
    }
    routes["POST password/change"] = record { request ->
        signedIn(request) { login ->
            val params = form(request)
            if (params["login"] != login || state.passwords[login] != params["old_password"]) {
                fail("NIM-26", "The old password is not correct", 400, JsonObject().apply { addProperty("message", "The old password is not correct") })
            } else {
                state.passwords[login] = params.getValue("new_password")
                ok(JsonObject().apply { addProperty("message", "Your password is changed") })
            }
        }
    }
    routes["GET profile/password_change"] = record { request ->
        signedIn(request) { login ->
            val ticket = newToken("ticket")
            state.passwordTickets[ticket] = login
            ok(JsonObject().apply { addProperty("ticket", request.requestUrl!!.resolve("/password/change?ticket=$ticket").toString()) })
        }
    }
    // E-mail OTP sign-in: the code sent is the one accepted, once.
    routes["POST otp/email/generate"] = record { request ->
        val email = body(request)["email"].asString
        sentCodes[email] = "%06d".format(random.nextInt(1_000_000))
        ok(JsonObject().apply { addProperty("message", "Code sent"); addProperty("resend_interval", "30") })
    }
    routes["POST otp/email/verify"] = record { request ->
        val body = body(request)
        val email = body["email"].asString
        if (sentCodes[email] == null || sentCodes[email] != body["code"]?.asString) {
            fail("NIM-26", "The code is not correct", error = JsonObject().apply { addProperty("code", 26); addProperty("message", "The code is not correct") })
        } else {
            sentCodes.remove(email)
            val (access, refresh) = issue(email)
            ok(JsonObject().apply {
                addProperty("accessToken", access); addProperty("refreshToken", refresh)
                addProperty("expiresIn", "3600"); addProperty("tokenType", "Bearer"); addProperty("userId", email)
            })
        }
    }
}

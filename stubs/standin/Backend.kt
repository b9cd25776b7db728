// Stand-in for the app's backend server: answers on 127.0.0.1 from state it keeps in memory.
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * Documents are kept per path (seeded from backend.json and the parts' files beside this file). A
 * route ("METHOD path", or "METHOD prefix/" for the paths below it) answers first; else a GET
 * answers the stored document of its path in the backend's envelope, and an unknown path gets
 * NIM-404.
 */
class Backend : Dispatcher() {
    val documents = JsonObject()
    val routes = mutableMapOf<String, (RecordedRequest) -> MockResponse>()
    /** The last code sent to each phone ("+971 501234567") or e-mail, as the user reads it. */
    val sentCodes = mutableMapOf<String, String>()
    /** Tokens given out by the phone sign-in, with the login of each. */
    val phoneLogins = mutableMapOf<String, String>()

    init {
        seed("backend.json")
        otpRoutes()
        seed("auth.json"); authRoutes()
        // Each part's documents and routes: seed("part.json"); partRoutes()
        seed("leasing.json"); leasingRoutes()
        seed("home.json"); homeRoutes()
        mediaRoutes()
        seed("carshare.json"); carshareRoutes()
        seed("system.json"); systemRoutes()
        seed("p2p.json"); p2pRoutes()
        seed("profile.json"); profileRoutes()
        seed("payments.json"); paymentsRoutes()
        seed("kyc.json"); kycRoutes()
        tripRoutes()
        seed("misc.json"); miscRoutes()
        regRoutes()
        seed("trip2.json"); trip2Routes()
        seed("verification.json"); verificationRoutes()
        seed("plotline.json"); plotlineRoutes()
        seed("screens.json"); screensRoutes()
        profileEditRoutes()
        seed("jaltezo.json"); jaltezoRoutes()
    }

    /** Adds the documents of a resource file beside this class. */
    fun seed(name: String) = javaClass.getResourceAsStream(name)!!.reader().use {
        JsonParser.parseReader(it).asJsonObject.entrySet().forEach { (path, data) -> documents.add(path, data) }
    }

    /**
     * Answers from now on and gives the base URL that the app's setting is pointed at. One server
     * listens for the whole process, as the app keeps the client it built on its first start.
     */
    fun start(): String {
        server.dispatcher = this
        return server.url("/").toString()
    }

    fun close() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
    }

    companion object {
        private val server by lazy { MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) } }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/')
        val key = "${request.method} $path"
        // A deleted account's token is refused on every path but its refresh and sign-out.
        if (bearer(request) in auth.deletedTokens && key !in listOf("POST api/jwt/refresh", "POST pre-sign-out"))
            return fail("NIM-401", "Unauthorized", 401)
        val route = routes[key] ?: routes.entries.filter { it.key.endsWith("/") && key.startsWith(it.key) }
            .maxByOrNull { it.key.length }?.value
        if (route != null) return route(request)
        if (request.method != "GET") return fail("NIM-404", "Unknown path $path", 404)
        val data = documents.get(path) ?: return fail("NIM-404", "Unknown path $path", 404)
        return ok(data)
    }

    /** The request's JSON body. */
    fun body(request: RecordedRequest): JsonObject = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    fun ok(data: JsonElement?, message: String = "") = envelope("NIM-0", message, data, 200)

    /** A refusal: the backend's code and message, and the error object some screens read. */
    fun fail(code: String, message: String, status: Int = 200, error: JsonElement? = null) =
        envelope(code, message, null, status, error)

    private fun envelope(code: String, message: String, data: JsonElement?, status: Int, error: JsonElement? = null): MockResponse {
        val body = JsonObject()
        body.addProperty("code", code)
        body.addProperty("message", message)
        if (data != null) body.add("data", data)
        if (error != null) body.add("error", error)
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}

/** The token a request carries, without its "Bearer " prefix. */
fun bearer(request: RecordedRequest) = request.getHeader("Authorization")?.removePrefix("Bearer ")

/** The answer for the login that the request's token signed in by phone; 401 when none. */
fun Backend.phoneSignedIn(request: RecordedRequest, answer: (String) -> MockResponse) =
    phoneLogins[bearer(request)]?.let(answer) ?: fail("NIM-401", "Unauthorized", 401)

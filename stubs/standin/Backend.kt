// Stand-in for the app's backend server: answers on 127.0.0.1 from state it keeps in memory.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * Documents are kept per path (seeded from backend.json beside this file); a GET answers the
 * stored document of its path in the backend's envelope, and an unknown path gets NIM-404.
 */
class Backend : Dispatcher() {
    private val server = MockWebServer()
    val documents: JsonObject = javaClass.getResourceAsStream("backend.json")!!.reader().use {
        JsonParser.parseReader(it).asJsonObject
    }

    /** Starts listening and gives the base URL that the app's setting is pointed at. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun close() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/')
        val data = documents.get(path) ?: return envelope("NIM-404", "Unknown path $path", null, 404)
        return envelope("NIM-0", "", data, 200)
    }

    private fun envelope(code: String, message: String, data: Any?, status: Int): MockResponse {
        val body = JsonObject()
        body.addProperty("code", code)
        body.addProperty("message", message)
        if (data != null) body.add("data", data as com.google.gson.JsonElement)
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}

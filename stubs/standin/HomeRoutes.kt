// Stand-in routes of the home hub: the vehicle search around the user, the customer checklist banner,
// the last-trip feedback, and the web verticals' pages (served under web/).
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.Collections
import java.util.WeakHashMap

private val vehicleSearches = Collections.synchronizedMap(WeakHashMap<Backend, MutableList<JsonObject>>())

/** The bodies of the vehicle searches that the app sent, oldest first. */
val Backend.vehicleSearches: MutableList<JsonObject>
    get() = standin.vehicleSearches.getOrPut(this) { Collections.synchronizedList(mutableListOf()) }

fun Backend.homeRoutes() {
    routes["POST fleet/search-available-vehicles"] = { req ->
        vehicleSearches.add(body(req))
        // A vehicle's photo is on the media stand-in: its path becomes an address on this server.
        ok(documents.get("fleet/search-available-vehicles").deepCopy().asJsonObject.apply {
            getAsJsonArray("vehicles").map { it.asJsonObject }.forEach {
                it.addProperty("image_url", req.requestUrl!!.resolve("/" + it["image_url"].asString).toString())
            }
        })
    }
    // No checklist item open: an empty banner (no id) shows nothing.
    routes["POST customer/checklist"] = { ok(JsonObject()) }
    routes["GET web/"] = { req ->
        val vertical = req.requestUrl!!.pathSegments.drop(1).joinToString("/")
        MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><body><h1>$vertical</h1><script>function updateLocation(a,b){}</script></body></html>")
    }
}
